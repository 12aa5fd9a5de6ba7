/*
 * Describes a linear colour gradient, stored under the "linear" serial tag, with an orientation, a
 * colour list and optional stop offsets. It turns these into a GradientDrawable, makes
 * alpha-adjusted copies, and maps bounds into a start and end for the chosen orientation.
 */
package app.veltato.media

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import app.veltato.core.serialization.ColorSerializer
import androidx.core.graphics.ColorUtils
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("linear")
class PaletteLinearGradient(
    var orientation: GradientOrientation = GradientOrientation.LEFT_RIGHT,
    val colors: MutableList<@Serializable(with = ColorSerializer::class) Int> = mutableListOf(),
    val offsets: FloatArray? = null
) :
    AbsPaletteColor() {

    /**
     * An empty colors list makes this throw IndexOutOfBoundsException.
     */
    override fun getFirstColor(): Int {
        return colors[0]
    }

    override fun withAlpha(alpha: Int): AbsPaletteColor {
        val newColors = mutableListOf<Int>()

        colors.forEach {
            // Replaces only the alpha byte and keeps RGB; ColorUtils rejects alpha outside 0..255
            // with IllegalArgumentException.
            newColors.add(ColorUtils.setAlphaComponent(it, alpha))
        }

        // The copy shares the same offsets array reference rather than a copy of it.
        return PaletteLinearGradient(orientation, newColors, offsets)
    }

    override fun createGradientDrawable(): GradientDrawable {

        val drawable = GradientDrawable()

        // Lookup is by constant name, so each GradientOrientation name must exist in
        // GradientDrawable.Orientation or valueOf throws IllegalArgumentException.
        drawable.orientation = GradientDrawable.Orientation.valueOf(orientation.name)

        // The setColors overload with offsets exists only from API 29 (Q); on older devices
        // offsets are dropped and the colours are spread evenly.
        if (offsets != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            drawable.setColors(colors.toIntArray(), offsets)
        } else {
            drawable.setColors(colors.toIntArray())
        }

        return drawable
    }

    override fun toDrawable(): Drawable? {
        val drawable = createGradientDrawable()
        drawable.shape = GradientDrawable.OVAL
        return drawable
    }

    // Rearranges the given bounds according to the orientation; returns [left, right, top, bottom].
    fun orientCoordinates(left: Float, top: Float, right: Float, bottom: Float): FloatArray {
        var left = left
        var top = top
        var right = right
        var bottom = bottom
        // Example for RIGHT_LEFT with bounds (0, 0, 100, 50): left and right swap, giving [100, 0,
        // 0, 50].
        when (orientation) {
            GradientOrientation.LEFT_RIGHT -> right = left
            GradientOrientation.RIGHT_LEFT -> {
                val t = right
                right = left
                left = t
            }
            GradientOrientation.BOTTOM_TOP -> {
                bottom = top
                val t = right
                right = left
                left = t
            }
            GradientOrientation.TL_BR -> {
                val t = right
                right = left
                left = t
                val y = bottom
                bottom = top
                top = y
            }
            GradientOrientation.BL_TR -> {
                right = left
                val y = bottom
                bottom = top
                top = y
            }
            GradientOrientation.BR_TL -> {
                val y = bottom
                bottom = top
                top = y
            }
            GradientOrientation.TOP_BOTTOM -> bottom = top
            else -> {
            }
        }
        // The result order differs from the parameter order: horizontal pair first, then vertical.
        return floatArrayOf(left, right, top, bottom)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PaletteLinearGradient

        if (orientation != other.orientation) return false
        if (colors != other.colors) return false

        return true
    }

    override fun hashCode(): Int {
        var result = orientation.hashCode()
        result = 31 * result + colors.hashCode()
        return result
    }

    override fun toString(): String {
        // FloatArray has no content-based toString, so contentToString is used to print the
        // values.
        return "PaletteLinearGradient(orientation=$orientation, colors=$colors, offsets=${offsets?.contentToString()})"
    }

}
