/*
 * Formats colour Ints as eight hex digits after a '#'.
 */
package app.veltato.core.util

object ArgbColorManager {

    // 0xFF112233 gives "#FF112233".
    fun colorToString(color: Int): String = String.format("#%08X", color)
}
