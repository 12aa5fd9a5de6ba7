/*
 * Experiment states, with UNKNOWN for unrecognized status strings.
 */
package ai.proba.probasdk

enum class ExperimentStatus {
    PAUSED,
    RUNNING,
    FINISHED,
    UNKNOWN
}
