/*
 * Checks how palette choices print and serialize: MediaPaletteChoice renders its colour as a
 * #AARRGGBB string in both toString and JSON, and PaletteChoiceElement decodes from its type
 * alone.
 */
package app.veltato.palette.model

import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PaletteChoiceTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun mediaChoicePrintsAndRoundTripsItsColourAsText() {
        val choice = MediaPaletteChoice(0xFF102030.toInt(), listOf("background", "text"))
        assertEquals("MediaPaletteChoice(color=#FF102030, elements=[background, text])", choice.toString())
        // A null colour prints as null and an empty list as [].
        assertEquals("MediaPaletteChoice(color=null, elements=[])", MediaPaletteChoice(null, listOf()).toString())

        val json = Json.encodeToString(MediaPaletteChoice.serializer(), choice)
        assertEquals("""{"color":"#FF102030","elements":["background","text"]}""", json)
        // Compares printed forms, so the decoded choice must reproduce the same colour text and
        // element order.
        assertEquals(choice.toString(), Json.decodeFromString(MediaPaletteChoice.serializer(), json).toString())
    }

    @Test
    fun elementNeedsOnlyItsType() {
        val element = Json.decodeFromString(PaletteChoiceElement.serializer(), """{"type":"text"}""")
        assertEquals("text", element.type)
        assertNull(element.id)
        assertNull(element.colorFilter)
    }
}
