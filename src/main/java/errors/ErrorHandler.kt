package errors

import android.util.Log

object ErrorHandler {
    const val TAG = "ErrorHandler"

    // Reports an error; null means there was none.
    fun handle(error: Throwable?) {
        if (error != null) {
            Log.e(TAG, error.message ?: error.toString(), error)
        }
    }
}
