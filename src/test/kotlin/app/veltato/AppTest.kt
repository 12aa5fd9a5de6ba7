/*
 * Starts the app under Robolectric and checks what App.onCreate leaves behind: ContextProvider
 * holds the App, Koin gives one shared Analytics and one shared Billing, and MainActivity can be
 * opened and resumed.
 */
package app.veltato

import analytics.Analytics
import app.veltato.activities.MainActivity
import app.veltato.utils.Billing
import core.app.ContextProvider
import org.junit.After
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppTest {

    @After
    fun tearDown() {
        // Each test gets a fresh App whose onCreate starts Koin again, so the previous context is
        // stopped here.
        stopKoin()
    }

    @Test
    fun theAppStartsItsServicesAndOpensMainActivity() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is App)
        // ContextProvider stores applicationContext, which the test expects to be the App itself.
        assertSame(app, ContextProvider.getContext())
        val koin = GlobalContext.get()
        // single definitions give the same instance on every lookup.
        assertSame(koin.get<Analytics>(), koin.get<Analytics>())
        assertSame(koin.get<Billing>(), koin.get<Billing>())

        // setup drives the activity through create, start, postCreate, resume and visible.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(activity.lifecycle.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED))
    }
}
