/*
 * Forces the view model to refresh its data from the remote source only.
 */
package app.veltato.music.ui

import viewmodel.MusicViewModel

class RefreshRemoteAction(private val viewModel: MusicViewModel<*>) : () -> Unit {

    override fun invoke() {
        viewModel.refresh(MusicViewModel.LoadMode.ONLY_REMOTE, force = true)
    }
}
