package subscription

import com.adapty.api.entity.paywalls.ProductModel
import com.adapty.errors.AdaptyError
import errors.ErrorHandler
import org.greenrobot.eventbus.EventBus

object PurchaseCallbacks {
    // A paid product is announced as "subscribed"; a failed purchase goes to ErrorHandler.
    val onPurchase: (ProductModel?, AdaptyError?) -> Unit = { _, error ->
        if (error == null) {
            EventBus.getDefault().post(PurchaseEvent("subscribed"))
        } else {
            ErrorHandler.handle(error)
        }
    }
}
