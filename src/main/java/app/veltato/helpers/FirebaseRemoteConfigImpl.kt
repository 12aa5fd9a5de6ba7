/*
 * Adapts Firebase Remote Config to InspRemoteConfig. Construction sets the fetch interval and the
 * in-app defaults, then fetches and activates remote values and calls onActivated once that task
 * finishes. Each getter reads the shared Firebase singleton on every call, so reads made before
 * activation can return defaults or values activated earlier.
 */
package app.veltato.helpers

import app.veltato.R
import app.veltato.core.manager.InspRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

class FirebaseRemoteConfigImpl : InspRemoteConfig() {
    init {
        val remoteConfig = FirebaseRemoteConfig.getInstance()

        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(minimumFetchInterval)
            .build()
        remoteConfig.setConfigSettingsAsync(configSettings)

        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)

        // The complete listener fires on success and on failure alike, so onActivated does not
        // prove that new values were applied.
        remoteConfig.fetchAndActivate().addOnCompleteListener {
            onActivated()
        }
    }

    override fun getBoolean(key: String): Boolean {
        return FirebaseRemoteConfig.getInstance().getBoolean(key)
    }

    override fun getDouble(key: String): Double {
        return FirebaseRemoteConfig.getInstance().getDouble(key)
    }

    override fun getLong(key: String): Long {
        return FirebaseRemoteConfig.getInstance().getLong(key)
    }

    override fun getString(key: String): String {
        return FirebaseRemoteConfig.getInstance().getString(key)
    }

}
