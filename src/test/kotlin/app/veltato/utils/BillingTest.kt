/*
 * Drives Billing from Koin without a store connection: a purchase attempt changes nothing, and
 * purchase updates are fed straight into its private listener to check which products grant
 * premium.
 */
package app.veltato.utils

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BillingTest {
    /**
     * Looked up in the global Koin context on each access instead of being held in a field.
     */
    private val billing get() = GlobalContext.get().get<Billing>()

    @After
    fun tearDown() {
        stopKoin()
    }

    // What the Play Store would hand to the listener after a purchase.
    private fun purchase(product: String) {
        // Reflection reaches the private purchasesUpdatedListener field, so renaming that field
        // breaks these tests.
        val listener = Billing::class.java.getDeclaredField("purchasesUpdatedListener")
            .apply { isAccessible = true }.get(billing) as PurchasesUpdatedListener
        val json = """{"orderId":"o1","packageName":"app.veltato","productId":"$product","purchaseTime":1,""" +
            """"purchaseState":0,"purchaseToken":"t1","acknowledged":true}"""
        val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
        // Purchase parses its fields from this JSON, so the productId decides which product the
        // listener sees.
        listener.onPurchasesUpdated(ok, listOf(Purchase(json, "signature")))
    }

    @Test
    fun withNoPlayStoreNothingIsPaidOrLaunched() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        runBlocking { billing.buy(activity, Billing.VELTATO_SUBSCRIPTION) }
        assertFalse(billing.premiumFlow.value)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun onlyAPremiumProductMakesTheUserPremium() {
        purchase("stickers_pack")
        // Gives any asynchronous handling time to run before asserting the flag stayed false.
        Thread.sleep(300)
        assertFalse(billing.premiumFlow.value)

        purchase(Billing.VELTATO_YEAR_3)
        // Suspends until premiumFlow emits true; if that takes over 5000 ms, withTimeout throws
        // and the test fails.
        runBlocking { withTimeout(5000) { billing.premiumFlow.first { it } } }
    }
}
