/*
 * Response wrapping an experiment list and meta, with defaults for absent fields.
 */
package ai.proba.probasdk

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExperimentResponse(
    var experiments: List<Experiment> = listOf(),
    var meta: Meta = Meta.DEFAULT
)
