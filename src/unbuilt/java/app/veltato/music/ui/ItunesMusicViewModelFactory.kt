/*
 * Builds ItunesMusicViewModel from the album id of the current music, or -1L when currentMusic is
 * null; modelClass is never consulted.
 */
package app.veltato.music.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.veltato.music.model.TemplateMusic
import viewmodel.ItunesMusicViewModel

class ItunesMusicViewModelFactory(private val currentMusic: TemplateMusic?) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ItunesMusicViewModel(
            currentMusic?.albumId ?: -1L
        ) as T
    }
}
