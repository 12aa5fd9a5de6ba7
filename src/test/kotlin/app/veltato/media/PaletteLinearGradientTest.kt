/*
 * Covers PaletteLinearGradient: fading with withAlpha, building GradientDrawable instances,
 * rearranging bounds per orientation, equality that leaves offsets out, and polymorphic JSON
 * through AbsPaletteColor with a linear type tag and hex colour strings.
 */
package app.veltato.media

import android.graphics.drawable.GradientDrawable
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PaletteLinearGradientTest {
    /**
     * Literals above Int.MAX_VALUE are Long in Kotlin, so toInt keeps the bit pattern as a
     * negative Int colour.
     */
    private val red = 0xFFFF0000.toInt()
    private val blue = 0xFF0000FF.toInt()

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun withAlphaKeepsColoursAndOffsets() {
        val offsets = floatArrayOf(0f, 1f)
        val gradient = PaletteLinearGradient(GradientOrientation.TL_BR, mutableListOf(red, blue), offsets)
        // withAlpha replaces only the top byte: 0xFFFF0000 with alpha 0x80 becomes 0x80FF0000,
        // while red, green and blue stay.
        val faded = gradient.withAlpha(0x80) as PaletteLinearGradient
        assertEquals(listOf(0x80FF0000.toInt(), 0x800000FF.toInt()), faded.colors)
        assertEquals(GradientOrientation.TL_BR, faded.orientation)
        // The faded copy holds the very same offsets array, not a copy, so changing one changes
        // both.
        assertSame(offsets, faded.offsets)
        // The source still starts with opaque red, so withAlpha builds a new object instead of
        // editing in place.
        assertEquals(red, gradient.getFirstColor())
    }

    @Test
    fun drawablesTakeOrientationAndColours() {
        val gradient = PaletteLinearGradient(GradientOrientation.BOTTOM_TOP, mutableListOf(red, blue))
        val drawable = gradient.createGradientDrawable()
        assertEquals(GradientDrawable.Orientation.BOTTOM_TOP, drawable.orientation)
        assertArrayEquals(intArrayOf(red, blue), drawable.colors)
        assertEquals(GradientDrawable.RECTANGLE, drawable.shape)
        assertEquals(GradientDrawable.OVAL, (gradient.toDrawable() as GradientDrawable).shape)
        // Each enum name has to match a GradientDrawable.Orientation name, which the loop checks
        // one by one.
        for (orientation in GradientOrientation.values()) {
            assertEquals(orientation.name, PaletteLinearGradient(orientation, mutableListOf(red)).createGradientDrawable().orientation.name)
        }
    }

    @Test
    fun orientCoordinatesRearrangesTheBounds() {
        // Expected output of orientCoordinates for inputs 0, 0, 100, 50, one row per orientation;
        // RIGHT_LEFT, for instance, must yield 100, 0, 0, 50.
        val expected = mapOf(
            GradientOrientation.LEFT_RIGHT to floatArrayOf(0f, 0f, 0f, 50f),
            GradientOrientation.RIGHT_LEFT to floatArrayOf(100f, 0f, 0f, 50f),
            GradientOrientation.BOTTOM_TOP to floatArrayOf(100f, 0f, 0f, 0f),
            GradientOrientation.TL_BR to floatArrayOf(100f, 0f, 50f, 0f),
            GradientOrientation.BL_TR to floatArrayOf(0f, 0f, 50f, 0f),
            GradientOrientation.BR_TL to floatArrayOf(0f, 100f, 50f, 0f),
            GradientOrientation.TOP_BOTTOM to floatArrayOf(0f, 100f, 0f, 0f),
            GradientOrientation.TR_BL to floatArrayOf(0f, 100f, 0f, 50f),
        )
        for ((orientation, coordinates) in expected) {
            val actual = PaletteLinearGradient(orientation).orientCoordinates(0f, 0f, 100f, 50f)
            // The orientation name is the failure message, so a mismatch names the row that broke.
            assertArrayEquals(orientation.name, coordinates, actual, 0f)
        }
    }

    @Test
    fun equalityIgnoresOffsets() {
        val a = PaletteLinearGradient(GradientOrientation.LEFT_RIGHT, mutableListOf(red, blue), floatArrayOf(0f, 1f))
        val b = PaletteLinearGradient(GradientOrientation.LEFT_RIGHT, mutableListOf(red, blue), floatArrayOf(0.2f, 0.8f))
        assertEquals(a, b)
        // Equal objects must share a hash code, so the hash also leaves offsets out.
        assertEquals(a.hashCode(), b.hashCode())
        assertNotEquals(a, PaletteLinearGradient(GradientOrientation.RIGHT_LEFT, mutableListOf(red, blue)))
    }

    @Test
    fun roundTripsAsALinearPaletteColour() {
        val gradient = PaletteLinearGradient(GradientOrientation.TOP_BOTTOM, mutableListOf(red, 0x80112233.toInt()))
        val json = Json.encodeToString(AbsPaletteColor.serializer(), gradient)
        // Offsets do not appear in the JSON, and each colour is written as #AARRGGBB, such as
        // 0x80112233 becoming #80112233.
        assertEquals("""{"type":"linear","orientation":"TOP_BOTTOM","colors":["#FFFF0000","#80112233"]}""", json)
        assertEquals(gradient, Json.decodeFromString(AbsPaletteColor.serializer(), json))
    }
}
