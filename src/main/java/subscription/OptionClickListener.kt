package subscription

import android.view.View
import app.veltato.activities.SubscribeActivity

// Activates the option whose button was clicked, deactivates the others.
class OptionClickListener(private val activity: SubscribeActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        for (option in activity.optionButtons) {
            option.root.isActivated = option.rootClickable === view
        }
        activity.updateContinueButton()
    }
}
