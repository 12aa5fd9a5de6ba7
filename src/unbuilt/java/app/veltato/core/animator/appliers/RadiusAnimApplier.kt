/*
 * Serialized as "radius", this applier sets the view's corner radius on each pre-draw.
 */
package app.veltato.core.animator.appliers

import app.veltato.views.InspView
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("radius")
@Serializable
class RadiusAnimApplier(
    override var from: Float = 0f,
    override var to: Float = 0f
) : AnimApplier(), FloatValuesAnimApplier {
    override fun onPreDraw(view: InspView<*>, value: Float) {
        // The radius passed in is getValue applied to the current animation value.
        view.setCornerRadius(getValue(value))
    }
}
