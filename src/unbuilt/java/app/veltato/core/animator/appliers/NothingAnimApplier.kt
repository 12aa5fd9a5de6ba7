package app.veltato.core.animator.appliers

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * This applier do not do anything.
 */
@SerialName("nothing")
@Serializable
class NothingAnimApplier : AnimApplier()
