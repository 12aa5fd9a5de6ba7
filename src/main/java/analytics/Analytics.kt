package analytics

import android.os.Bundle
import android.util.Log

// Records the app's analytics events; with no analytics service here, each event goes to the log.
class Analytics {

    fun sendEvent(name: String, params: Bundle.() -> Unit = {}) {
        val bundle = Bundle().apply(params)
        Log.i(TAG, "$name $bundle")
    }

    companion object {
        const val TAG = "Analytics"
    }
}
