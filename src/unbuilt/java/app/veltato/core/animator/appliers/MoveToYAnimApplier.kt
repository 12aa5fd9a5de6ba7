/*
 * Serialized as "move_to_y", this applier keeps from, to and a relativity that defaults to PARENT,
 * and on every pre-draw hands them to MoveAnimApplier's preDrawY.
 */
package app.veltato.core.animator.appliers

import app.veltato.core.animator.ViewRelativity
import app.veltato.views.InspView
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("move_to_y")
@Serializable
class MoveToYAnimApplier(
    override var from: Float = 0f,
    override var to: Float = 0f,
    val relativity: ViewRelativity = ViewRelativity.PARENT
) : AnimApplier(), FloatValuesAnimApplier {
    override fun onPreDraw(view: InspView<*>, value: Float) {
        // The with block makes MoveAnimApplier the receiver, so preDrawY resolves in its scope.
        with(MoveAnimApplier) {
            preDrawY(from, to, relativity, value, view)
        }
    }
}
