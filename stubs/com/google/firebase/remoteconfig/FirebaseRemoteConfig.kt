// Part of the Firebase stand-in (see stubs/com/google/firebase/FirebaseApp.kt): no config server
// can be reached, so values come from the defaults XML alone and a fetch brings nothing new.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import org.xmlpull.v1.XmlPullParser

class FirebaseRemoteConfig private constructor() {
    private val defaults = HashMap<String, String>()

    // The fetch interval matters only to a server, which is not here.
    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> = Tasks.forResult(null)

    // Reads <defaultsMap><entry><key/><value/></entry></defaultsMap> from an XML resource.
    fun setDefaultsAsync(resourceId: Int): Task<Void> {
        val parser = FirebaseApp.getInstance().applicationContext.resources.getXml(resourceId)
        var key: String? = null
        var tag: String? = null
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlPullParser.START_TAG -> tag = parser.name
                XmlPullParser.END_TAG -> tag = null
                XmlPullParser.TEXT -> when (tag) {
                    "key" -> key = parser.text.trim()
                    "value" -> key?.let { defaults[it] = parser.text }
                }
            }
        }
        parser.close()
        return Tasks.forResult(null)
    }

    // No server to fetch from: completes, and answers false as nothing new was activated.
    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)

    fun getBoolean(key: String): Boolean = defaults[key].toBoolean()

    fun getDouble(key: String): Double = defaults[key]?.toDoubleOrNull() ?: 0.0

    fun getLong(key: String): Long = defaults[key]?.toLongOrNull() ?: 0L

    fun getString(key: String): String = defaults[key] ?: ""

    companion object {
        private val default by lazy { FirebaseRemoteConfig() }

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = default
    }
}
