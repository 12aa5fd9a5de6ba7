package app.veltato.core.manager

import android.util.Log

// The app's remote settings; a subclass reads them from its provider.
abstract class InspRemoteConfig {

    // Seconds a fetched config is kept before the provider is asked again.
    open val minimumFetchInterval: Long = 3600L

    // Called once the first fetch has completed, whether or not it brought new values.
    open fun onActivated() {
        Log.i("RemoteConfig", "activated")
    }

    abstract fun getBoolean(key: String): Boolean

    abstract fun getDouble(key: String): Double

    abstract fun getLong(key: String): Long

    abstract fun getString(key: String): String
}
