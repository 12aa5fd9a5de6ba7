/*
 * Payload holding an error message, empty when JSON omits it.
 */
package ai.proba.probasdk

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Error(
    val error: String = ""
)
