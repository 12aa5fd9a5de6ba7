/*
 * Takes a paywall answer, reports any error, and hands the products of the paywall named
 * paywallName to the screen before its buttons refresh.
 */
package subscription

import app.veltato.activities.SubscribeActivity
import com.adapty.Adapty
import com.adapty.api.entity.paywalls.PaywallModel
import com.adapty.errors.AdaptyError
import errors.ErrorHandler

// Shows the products of the paywall named paywallName, the way a promo's paywall is shown.
class PaywallCallback(
    private val activity: SubscribeActivity,
    private val paywallName: String,
) : (List<PaywallModel>?, AdaptyError?) -> Unit {

    override fun invoke(paywalls: List<PaywallModel>?, error: AdaptyError?) {
        ErrorHandler.handle(error)
        // A missing list, no matching developerId or a null product list ends here and leaves the
        // screen unchanged.
        val paywall = paywalls?.firstOrNull { it.developerId == paywallName } ?: return
        val products = paywall.products ?: return
        Adapty.logShowPaywall(paywall)
        // Products are stored first so both refreshes below see the new list.
        activity.products = products
        activity.updateOptionButtons()
        activity.updateContinueButton()
    }
}
