/*
 * Key, value and option id record; missing JSON fields take these defaults.
 */
package ai.proba.probasdk

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Experiment(
    var key: String = "",
    var value: String = "",
    var optionId: Long = 0
)
