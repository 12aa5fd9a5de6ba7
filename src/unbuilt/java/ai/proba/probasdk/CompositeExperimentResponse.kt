/*
 * Wraps a response's experiment list, empty when none is given.
 */
package ai.proba.probasdk

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CompositeExperimentResponse(
    var experiments: List<CompositeExperiment> = listOf()
)
