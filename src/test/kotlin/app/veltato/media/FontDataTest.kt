/*
 * Pins how FontData maps a font path and style to an asset file name, when it falls back to the
 * regular style, how aliases are rewritten, and its JSON form.
 */
package app.veltato.media

import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FontDataTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun resolvesTheStyleFileInTheAssets() {
        assertEquals("bold.ttf", FontData("hero").resolveFontFile("bold", false))
        assertEquals("regular.ttf", FontData("assets://fonts/hero").resolveFontFile("regular", false))
    }

    @Test
    fun fallsBackToRegularOnlyWhenAsked() {
        assertNull(FontData("hero").resolveFontFile("italic", false))
        assertEquals("regular.ttf", FontData("hero").resolveFontFile("italic", true))
        // The fallback does not help when the font itself is unknown, or when the path is an https
        // URL rather than an asset.
        assertNull(FontData("absent").resolveFontFile("regular", true))
        assertNull(FontData("https://fonts/hero").resolveFontFile("regular", true))
    }

    @Test
    fun aliasesGoByFileName() {
        assertEquals("hero", FontData.resolveAlias("nunito"))
        assertEquals("hero", FontData.resolveAlias("assets://fonts/nunito"))
        // A name with no alias comes back unchanged, prefix and all.
        assertEquals("fonts/lobster", FontData.resolveAlias("fonts/lobster"))
        assertNull(FontData.resolveAlias(null))
    }

    @Test
    fun roundTripsThroughJson() {
        val font = FontData("hero", "bold")
        val json = Json.encodeToString(FontData.serializer(), font)
        assertEquals(font, Json.decodeFromString(FontData.serializer(), json))
        // JSON with only fontPath decodes equal to the one-argument constructor, so the missing
        // field takes the same default.
        assertEquals(FontData("hero"), Json.decodeFromString(FontData.serializer(), """{"fontPath":"hero"}"""))
    }
}
