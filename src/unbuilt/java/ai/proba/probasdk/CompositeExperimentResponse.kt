package ai.proba.probasdk

import ql.r_2

@r_2(generateAdapter = true)
data class CompositeExperimentResponse(
    var experiments: List<CompositeExperiment> = listOf()
)
