/*
 * Gives every caller the same InspRemoteConfig, a FirebaseRemoteConfigImpl built on first use.
 */
package config

import app.veltato.core.manager.InspRemoteConfig
import app.veltato.helpers.FirebaseRemoteConfigImpl

object RemoteConfig {
    private val instance by lazy { FirebaseRemoteConfigImpl() }

    fun get(): InspRemoteConfig = instance
}
