/*
 * Given an album id, forces the view model to load that album from both sources.
 */
package app.veltato.music.ui

import viewmodel.MusicViewModel

class LoadBothSourcesAction(private val viewModel: MusicViewModel<*>) : (Long) -> Unit {

    override fun invoke(albumId: Long) {
        viewModel.load(MusicViewModel.LoadMode.BOTH, albumId, force = true)
    }
}
