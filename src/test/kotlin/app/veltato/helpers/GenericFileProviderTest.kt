/*
 * Writes a JSON file under the app's files directory, turns it into a content URI through
 * FileProvider and reads it back through the ContentResolver.
 */
package app.veltato.helpers

import androidx.core.content.FileProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class GenericFileProviderTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun aFileOfTheAppReadsBackThroughItsContentUri() {
        val context = RuntimeEnvironment.getApplication()
        val file = File(context.filesDir, "projects/story.json").apply { parentFile!!.mkdirs(); writeText("{\"id\":1}") }
        // getUriForFile throws IllegalArgumentException unless a provider with this authority is
        // registered and the file lies under one of its configured roots.
        val uri = FileProvider.getUriForFile(context, "app.veltato.provider", file)
        assertEquals("content://app.veltato.provider/files/projects/story.json", uri.toString())
        assertEquals("{\"id\":1}", context.contentResolver.openInputStream(uri)!!.use { it.reader().readText() })
    }
}
