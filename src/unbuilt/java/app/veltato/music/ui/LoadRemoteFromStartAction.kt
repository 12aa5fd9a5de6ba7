/*
 * Forces a remote-only load through the view model, passing no album id.
 */
package app.veltato.music.ui

import viewmodel.MusicViewModel

class LoadRemoteFromStartAction(private val viewModel: MusicViewModel<*>) : () -> Unit {

    override fun invoke() {
        viewModel.load(MusicViewModel.LoadMode.ONLY_REMOTE, force = true)
    }
}
