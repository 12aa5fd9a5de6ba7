/*
 * A serializable palette choice that pairs an optional ARGB color, written through
 * ColorSerializer, with element strings.
 */
package app.veltato.palette.model

import app.veltato.core.serialization.ColorSerializer
import app.veltato.core.util.ArgbColorManager
import kotlinx.serialization.Serializable

@Serializable
class MediaPaletteChoice(
    override var color: @Serializable(ColorSerializer::class) Int? = null,
    override var elements: List<String>,
) : BasePaletteChoice() {

    /**
     * Formats the color with ArgbColorManager instead of the raw Int; a null color prints as null.
     */
    override fun toString(): String {
        return "MediaPaletteChoice(color=${color?.let { ArgbColorManager.colorToString(it) }}, elements=$elements)"
    }

}
