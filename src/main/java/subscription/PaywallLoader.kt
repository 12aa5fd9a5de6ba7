package subscription

import app.veltato.activities.SubscribeActivity
import com.adapty.Adapty
import config.RemoteConfig
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

// Asks again for the paywall that remote config names and shows its products. Cancelling the
// calling job drops the answer.
suspend fun SubscribeActivity.loadPaywallData() {
    val callback = PaywallCallback(this, RemoteConfig.get().getString("default_adapty_paywall"))
    val answer = suspendCancellableCoroutine { continuation ->
        Adapty.getPaywalls(true) { paywalls, error -> continuation.resume(paywalls to error) }
    }
    callback(answer.first, answer.second)
}
