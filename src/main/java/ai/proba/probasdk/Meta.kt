/*
 * Serializable settings object holding one debug flag, false by default.
 */
package ai.proba.probasdk

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Meta {
    companion object{
        val DEFAULT = Meta().apply {
            debug = false
        }
    }

    var debug:Boolean = false
}
