/*
 * Exercises the remote config reader: values come from the bundled defaults, absent keys answer
 * empty or zero values, and an implementation built directly finishes its fetch and keeps the
 * defaults once the main looper has run.
 */
package app.veltato.helpers

import android.os.Looper
import config.RemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class RemoteConfigTest {

    @After
    fun tearDown() {
        // Koin keeps its context in a global, so it is stopped after each test to keep one test's
        // definitions and instances from reaching the next.
        stopKoin()
    }

    @Test
    fun valuesComeFromTheDefaultsXml() {
        assertEquals("default", RemoteConfig.get().getString("default_adapty_paywall"))
    }

    @Test
    fun anAbsentKeyAnswersEmptyValues() {
        val config = RemoteConfig.get()
        assertEquals("", config.getString("absent"))
        assertFalse(config.getBoolean("absent"))
        assertEquals(0L, config.getLong("absent"))
        assertEquals(0.0, config.getDouble("absent"), 0.0)
    }

    @Test
    fun fetchingCompletesWithoutAServerAndKeepsTheDefaults() {
        val config = FirebaseRemoteConfigImpl()
        // Runs every task queued on Robolectric's main looper, so callbacks posted there have
        // finished before the assertions.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("activated"), ShadowLog.getLogsForTag("RemoteConfig").map { it.msg })
        assertEquals("default", config.getString("default_adapty_paywall"))
    }
}
