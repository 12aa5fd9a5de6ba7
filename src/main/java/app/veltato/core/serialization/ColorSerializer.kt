/*
 * Writes a colour Int as its "#AARRGGBB" text and reads that text back with Color.parseColor.
 */
package app.veltato.core.serialization

import android.graphics.Color
import app.veltato.core.util.ArgbColorManager
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

// A colour Int as its text, "#AARRGGBB".
object ColorSerializer : KSerializer<Int> {
    /**
     * Declared as a string primitive, so formats write the colour as a plain string value.
     */
    override val descriptor = PrimitiveSerialDescriptor("Color", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Int) {
        encoder.encodeString(ArgbColorManager.colorToString(value))
    }

    /**
     * parseColor also takes "#RRGGBB"; text it cannot parse makes it throw
     * IllegalArgumentException.
     */
    override fun deserialize(decoder: Decoder): Int = Color.parseColor(decoder.decodeString())
}
