/*
 * Holds an experiment's name, key, status and option list, each defaulted when absent.
 */
package ai.proba.probasdk

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CompositeExperiment(
    var name: String = "",
    var key: String = "",
    var status: ExperimentStatus = ExperimentStatus.UNKNOWN,
    var options: List<ExperimentOption> = listOf()
)
