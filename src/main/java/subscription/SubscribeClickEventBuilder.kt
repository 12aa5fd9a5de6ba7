package subscription

import android.os.Bundle
import app.veltato.activities.SubscribeActivity

// Parameters of the click_subscribe event: the product type and the screen's source.
class SubscribeClickEventBuilder(
    private val type: String,
    private val activity: SubscribeActivity,
) : (Bundle) -> Unit {

    override fun invoke(params: Bundle) {
        params.putString("type", type)
        params.putString("source", activity.source)
    }
}
