/*
 * Passes each received string unchanged to the wrapped string callback.
 */
package app.veltato.music.ui

class StringForwarder(private val callback: (String) -> Unit) : (String) -> Unit {

    override fun invoke(value: String) {
        callback(value)
    }
}
