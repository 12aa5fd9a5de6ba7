/*
 * Function object that runs its wrapped callback each time it is invoked.
 */
package app.veltato.music.ui

class RunCallbackB(private val callback: () -> Unit) : () -> Unit {

    override fun invoke() {
        callback()
    }
}
