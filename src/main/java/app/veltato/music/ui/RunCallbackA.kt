/*
 * Wraps a no-argument callback as a function object that just runs it.
 */
package app.veltato.music.ui

class RunCallbackA(private val callback: () -> Unit) : () -> Unit {

    override fun invoke() {
        callback()
    }
}
