/*
 * Compares two template-data classes sharing one name, the model one imported as
 * ModelTemplateData: both fill template parameters from category, index and path, and both survive
 * a Parcel and a JSON round trip.
 */
package app.veltato.projectutils

import android.os.Bundle
import android.os.Parcel
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import app.veltato.projectutils.model.OriginalTemplateData as ModelTemplateData

@RunWith(RobolectricTestRunner::class)
class OriginalTemplateDataTest {
    private val path = "templates/stories/flowers.json"

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun templateParamsNameTheTemplateFromItsPath() {
        val bundle = Bundle()
        OriginalTemplateData("stories", 3, path).saveToBundle(bundle)
        assertEquals("flowers", bundle.getString("template_name"))
        assertEquals("stories", bundle.getString("template_category"))
        assertEquals(3, bundle.getInt("template_index"))

        val map = mutableMapOf<String, Any>()
        ModelTemplateData("stories", 3, path).addTemplateParams(map)
        // Map equality means exactly these three entries were added, with the index kept as an
        // Int.
        assertEquals(mapOf("template_name" to "flowers", "template_category" to "stories", "template_index" to 3), map)
    }

    @Test
    fun bothRoundTripThroughAParcel() {
        val parcel = Parcel.obtain()
        parcel.writeParcelable(OriginalTemplateData("stories", 3, path), 0)
        parcel.writeParcelable(ModelTemplateData("posts", 4, path), 0)
        // Both objects were written back to back, so the position is rewound and they are read in
        // the same order.
        parcel.setDataPosition(0)
        val plain = parcel.readParcelable<OriginalTemplateData>(javaClass.classLoader)!!
        // The plain class is checked field by field rather than with equals.
        assertEquals(listOf("stories", 3, path), listOf(plain.originalCategory, plain.originalIndexInCategory, plain.originalPath))
        assertEquals(ModelTemplateData("posts", 4, path), parcel.readParcelable<ModelTemplateData>(javaClass.classLoader))
        // Hands the parcel back to the platform pool once the test is done with it.
        parcel.recycle()
    }

    @Test
    fun bothRoundTripThroughJson() {
        val json = """{"originalCategory":"stories","originalIndexInCategory":3,"originalPath":"$path"}"""
        val plain = Json.decodeFromString(OriginalTemplateData.serializer(), json)
        // Re-encoding reproduces the input exactly, so field names and order match and no extra
        // fields are written.
        assertEquals(json, Json.encodeToString(OriginalTemplateData.serializer(), plain))
        val model = ModelTemplateData("stories", 3, path)
        assertEquals(json, Json.encodeToString(ModelTemplateData.serializer(), model))
        assertEquals(model, Json.decodeFromString(ModelTemplateData.serializer(), json))
    }
}
