package ai.proba.probasdk

import ql.r_2

@r_2(generateAdapter = true)
data class CompositeExperiment(
    var name: String = "",
    var key: String = "",
    var status: ExperimentStatus = ExperimentStatus.UNKNOWN,
    var options: List<ExperimentOption> = listOf()
)
