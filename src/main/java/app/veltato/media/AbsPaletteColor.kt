package app.veltato.media

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import kotlinx.serialization.Serializable

// A colour of a palette; its JSON names the kind in "type".
@Serializable
sealed class AbsPaletteColor {

    abstract fun getFirstColor(): Int

    abstract fun withAlpha(alpha: Int): AbsPaletteColor

    abstract fun createGradientDrawable(): GradientDrawable

    abstract fun toDrawable(): Drawable?
}
