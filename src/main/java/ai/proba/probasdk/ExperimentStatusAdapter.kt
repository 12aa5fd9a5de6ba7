/*
 * Moshi adapter object mapping ExperimentStatus to lowercase JSON strings and back.
 */
package ai.proba.probasdk

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

object ExperimentStatusAdapter {

    @FromJson
    internal fun fromJson(status: String): ExperimentStatus {
        // Matching is exact and case-sensitive, so "Running" or "stopped" yield UNKNOWN. UNKNOWN
        // itself writes "unknown", which reads back as UNKNOWN.
        return when (status) {
            "paused" -> ExperimentStatus.PAUSED
            "running" -> ExperimentStatus.RUNNING
            "finished" -> ExperimentStatus.FINISHED
            else -> ExperimentStatus.UNKNOWN
        }
    }

    @ToJson
    internal fun toJson(status: ExperimentStatus): String {
        return status.name.lowercase()
    }
}
