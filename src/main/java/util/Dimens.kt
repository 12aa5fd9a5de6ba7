package util

import android.content.res.Resources
import kotlin.math.roundToInt

// Screen sizes from the system metrics, so they work before any activity exists.
object Dimens {
    private val metrics get() = Resources.getSystem().displayMetrics

    fun dp(value: Int): Int = dpFloat(value).roundToInt()

    fun dpFloat(value: Int): Float = value * metrics.density

    // The given fraction of the screen height, in pixels.
    fun fraction(value: Float): Float = metrics.heightPixels * value
}
