/*
 * Value and description pair whose missing JSON fields default to empty.
 */
package ai.proba.probasdk

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExperimentOption(
    var value: String = "",
    var description: String = ""
)
