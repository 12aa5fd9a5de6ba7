/*
 * Drives SubscribeActivity under Robolectric with Adapty's paywalls, promos and store set per
 * test, and checks the option buttons, the feature carousel, the analytics log lines, the
 * subscribe and back buttons, promo intents and the paywall request tied to resume and pause.
 */
package app.veltato.activities

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.veltato.R
import com.adapty.Adapty
import com.adapty.api.entity.paywalls.PaywallModel
import com.adapty.api.entity.paywalls.ProductModel
import com.adapty.api.entity.paywalls.ProductModel.PeriodUnit
import com.adapty.api.entity.paywalls.ProductSubscriptionPeriodModel
import com.adapty.api.entity.paywalls.PromoModel
import com.adapty.errors.AdaptyError
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.math.BigDecimal

// The screen runs create, start and resume with no window: a window's frames would follow the endless button
// pulse, which Robolectric's looper cannot idle through.
@RunWith(RobolectricTestRunner::class)
class SubscribeActivityTest {
    /**
     * A month product: price text, amount and a one-month period; with no second period, choosing
     * it makes the button read "Continue".
     */
    private val monthly = ProductModel("$10", BigDecimal(10), ProductSubscriptionPeriodModel(PeriodUnit.M, 1))
    /**
     * A year at $60 with a second, three-day period; active by default, it makes the subscribe
     * button read "Try for free".
     */
    private val yearly = ProductModel(
        "$60", BigDecimal(60), ProductSubscriptionPeriodModel(PeriodUnit.Y, 1),
        ProductSubscriptionPeriodModel(PeriodUnit.D, 3),
    )
    /**
     * No subscription period, so subscribing to it logs the type purchase_forever.
     */
    private val forever = ProductModel("$100", BigDecimal(100))
    private val products = listOf(monthly, yearly, forever)
    /**
     * Every built controller is kept so tearDown can wind each screen down.
     */
    private val controllers = mutableListOf<ActivityController<SubscribeActivity>>()

    @After
    fun tearDown() {
        // Each screen is paused, stopped and destroyed so none outlives its test.
        controllers.forEach { it.pause().stop().destroy() }
        // Adapty's lists and store are shared between tests, so the lists are emptied and the
        // store set back to one that refuses every purchase with "Not paid".
        Adapty.paywalls.clear()
        Adapty.promos.clear()
        Adapty.store = { _, _ -> AdaptyError("Not paid: no store is available") }
        stopKoin()
    }

    /**
     * Every screen gets a source extra; extras adds more before the controller is built.
     */
    private fun controller(source: String, extras: Intent.() -> Unit = {}): ActivityController<SubscribeActivity> {
        val intent = Intent(RuntimeEnvironment.getApplication(), SubscribeActivity::class.java)
            .putExtra("source", source).apply(extras)
        return Robolectric.buildActivity(SubscribeActivity::class.java, intent).also { controllers += it }
    }

    private fun open(source: String = "settings", extras: Intent.() -> Unit = {}): SubscribeActivity {
        val activity = controller(source, extras).create().start().postCreate(null).resume().get()
        // Runs the queued main-looper work, such as the paywall request made on resume, before the
        // test looks at the screen.
        idle()
        return activity
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun logs(tag: String) = ShadowLog.getLogsForTag(tag).map { it.msg }

    private fun SubscribeActivity.optionTexts() = optionButtons.map { it.textOption.text.toString() }

    private fun SubscribeActivity.activated() = optionButtons.map { it.root.isActivated }

    private fun SubscribeActivity.subscribeButton() = findViewById<TextView>(R.id.buttonSubscribe)!!

    @Test
    fun openingShowsOptionsFeaturesAndRequestsTheConfiguredPaywall() {
        Adapty.paywalls += PaywallModel("other", listOf(forever))
        Adapty.paywalls += PaywallModel("default", products)
        val activity = open("videos/onboarding")

        // With no choice made yet, the second option, the year, starts as the active one.
        assertEquals(listOf(false, true, false), activity.activated())
        val recycler = activity.findViewById<RecyclerView>(R.id.recyclerView)!!
        val adapter = recycler.adapter as SubscribeActivity.FeatureAdapter
        // 5 * 107374182 = 536870910, a multiple of 5, so positions 0 to 5 pick features 0, 1, 2,
        // 3, 4 and 0: the adapter repeats its five features by position modulo 5.
        val features = (0..5).map { position ->
            adapter.createViewHolder(recycler, 0).also { adapter.bindViewHolder(it, 5 * 107374182 + position) }
                .binding.textView.text.toString()
        }
        assertEquals(
            listOf("All templates", "All fonts", "No watermark", "Text animations", "All formats", "All templates"),
            features,
        )
        // Analytics logs the event name with its Bundle, so the event and its source parameter
        // appear in one log line.
        assertTrue(logs("Analytics").any { "open_subscribe_screen" in it && "source=videos/onboarding" in it })
        // The configured paywall is the one named default, so its list, not that of "other",
        // becomes the screen's products.
        assertSame(products, activity.products)
    }

    @Test
    fun arrivingProductsFillTheOptions() {
        val activity = open()
        // Before products arrive each option shows its name followed by a space and no price.
        assertEquals(listOf("1 month ", "1 year ", "Forever "), activity.optionTexts())

        activity.products = products
        activity.updateOptionButtons()
        // A second refresh must not add the yearly label again, which the child count below
        // checks.
        activity.updateOptionButtons()
        assertEquals(listOf("1 month $10", "1 year $60", "Forever $100"), activity.optionTexts())
        val yearlyRow = activity.optionButtons[1].rootClickable
        // $60 a year against 12 × $10 = $120 for monthly gives a saving of 1 − 60/120 = 50%.
        assertEquals("save 50%", yearlyRow.findViewWithTag<TextView>("label").text)
        assertEquals(2, yearlyRow.childCount)
        // The monthly row has no label, only its text.
        assertEquals(1, activity.optionButtons[0].rootClickable.childCount)

        activity.updateContinueButton()
        assertEquals("Try for free", activity.subscribeButton().text)

        // With two products the third option hides while the second stays shown.
        activity.products = listOf(monthly, ProductModel("$130", BigDecimal(130), yearly.subscriptionPeriod))
        activity.updateOptionButtons()
        assertEquals(View.GONE, activity.optionButtons[2].root.visibility)
        assertEquals(View.VISIBLE, activity.optionButtons[1].root.visibility)
    }

    @Test
    fun choosingAnOptionActivatesItAlone() {
        val activity = open()
        activity.products = products
        // Clicking a row activates it and deactivates the others.
        activity.optionButtons[0].rootClickable.performClick()
        assertEquals(listOf(true, false, false), activity.activated())
        assertEquals("Continue", activity.subscribeButton().text)
    }

    @Test
    fun subscribing() {
        val activity = open()
        // Subscribing before any products arrive shows this toast instead of starting a purchase.
        activity.subscribeButton().performClick()
        assertEquals("Couldn't load the data. Check your internet connection", ShadowToast.getTextOfLatestToast())

        activity.products = products
        // For each option: select, subscribe, then read the type= value out of the last Analytics
        // line, which ends at a comma or at the Bundle's closing brace.
        val types = (0..2).map { index ->
            activity.optionButtons[index].rootClickable.performClick()
            activity.subscribeButton().performClick()
            logs("Analytics").last().substringAfter("type=").substringBefore(',').substringBefore('}')
        }
        assertEquals(listOf("subscription_month", "subscription_year", "purchase_forever"), types)
        // Each attempt reached the store, which refused it, and ErrorHandler logged each refusal.
        assertEquals(3, logs("ErrorHandler").count { it.startsWith("Not paid") })
        // A refused purchase leaves the screen open.
        assertFalse(activity.isFinishing)

        // The chosen option has no product at its index, which shows the toast below.
        activity.products = listOf(monthly)
        activity.optionButtons[1].rootClickable.performClick()
        activity.subscribeButton().performClick()
        assertEquals("Product at index 1 is null", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aPaidPurchaseClosesTheScreenAndBackOpensMainFromOnboarding() {
        // A store that returns no error counts as a paid purchase.
        Adapty.store = { _, _ -> null }
        val activity = open("videos/onboarding")
        activity.products = products
        activity.subscribeButton().performClick()
        assertTrue(activity.isFinishing)
        // A screen opened from onboarding starts MainActivity as it closes.
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        val fromSettings = open("settings")
        // Back from settings only closes the screen, starting nothing.
        fromSettings.findViewById<View>(R.id.buttonBack)!!.performClick()
        assertTrue(fromSettings.isFinishing)
        assertNull(shadowOf(fromSettings).nextStartedActivity)
    }

    @Test
    fun aPromoIntentShowsItsPaywall() {
        // A promo with variation id v7 whose paywall holds two products.
        Adapty.promos += PromoModel("v7", PaywallModel("promo", listOf(monthly, yearly)))
        val activity = open { putExtra(Adapty.EXTRA_PROMO_VARIATION_ID, "v7") }
        // The source becomes "promo" plus the variation id, and only the promo's two products fill
        // options.
        assertEquals("promo v7", activity.source)
        assertEquals(listOf("1 month $10", "1 year $60"), activity.optionTexts().take(2))
        assertEquals(View.GONE, activity.optionButtons[2].root.visibility)
    }

    @Test
    fun resumingReloadsThePaywallAndPausingCancelsIt() {
        // Created but not yet resumed, so no paywall request has been made; the paywall is added
        // afterwards.
        val controller = controller("settings").create().start().postCreate(null)
        idle()
        Adapty.paywalls += PaywallModel("default", products)

        // Pausing before the looper runs cancels the request, so the paywall's products never
        // reach the screen.
        controller.resume().pause()
        idle()
        assertNull(controller.get().products)

        // The next resume asks again, and this time the products arrive.
        controller.resume()
        idle()
        assertSame(products, controller.get().products)
    }
}
