package app.veltato.activities

import android.app.Activity

object ActivityTransitions {

    // Closes the activity with the platform's default transition.
    fun finish(activity: Activity) {
        activity.finish()
    }
}
