// Stand-in for the Adapty billing SDK (not served here): no Adapty server and no store can be
// reached, so paywalls and promos come from lists this object holds, empty at start, and every
// purchase fails as unpaid.
package com.adapty

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.adapty.api.entity.paywalls.PaywallModel
import com.adapty.api.entity.paywalls.ProductModel
import com.adapty.api.entity.paywalls.PromoModel
import com.adapty.errors.AdaptyError

object Adapty {
    // The intent extra that names the variation of a promo the intent delivers.
    const val EXTRA_PROMO_VARIATION_ID = "promo_variation_id"

    val paywalls = mutableListOf<PaywallModel>()
    val promos = mutableListOf<PromoModel>()

    // Pays for a product and answers the error, or null when paid. No store is here: unpaid.
    var store: (Activity, ProductModel) -> AdaptyError? = { _, _ -> AdaptyError("Not paid: no store is available") }

    // Answers true when the intent delivers a promo; the callback then gets it, or an error for an
    // unknown promo.
    fun handlePromoIntent(intent: Intent?, callback: (PromoModel?, AdaptyError?) -> Unit): Boolean {
        val variationId = intent?.getStringExtra(EXTRA_PROMO_VARIATION_ID) ?: return false
        val promo = promos.firstOrNull { it.variationId == variationId }
        callback(promo, if (promo == null) AdaptyError("Unknown promo $variationId") else null)
        return true
    }

    fun logShowPaywall(paywall: PaywallModel) {
        Log.i("Adapty", "paywall shown: ${paywall.developerId}")
    }

    // Answers on the main thread, later, with the paywalls held at the time of the call.
    fun getPaywalls(forceUpdate: Boolean, callback: (List<PaywallModel>?, AdaptyError?) -> Unit) {
        val answer = paywalls.toList()
        Handler(Looper.getMainLooper()).post { callback(answer, null) }
    }

    fun makePurchase(activity: Activity, product: ProductModel, callback: (ProductModel?, AdaptyError?) -> Unit) {
        val error = store(activity, product)
        callback(if (error == null) product else null, error)
    }
}
