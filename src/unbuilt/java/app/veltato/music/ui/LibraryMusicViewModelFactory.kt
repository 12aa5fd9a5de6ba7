/*
 * Supplies LibraryMusicViewModel seeded with the current music's album id, or -1L with no current
 * music, whatever modelClass was requested.
 */
package app.veltato.music.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.veltato.music.model.TemplateMusic
import viewmodel.LibraryMusicViewModel

class LibraryMusicViewModelFactory(private val currentMusic: TemplateMusic?) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return LibraryMusicViewModel(
            currentMusic?.albumId ?: -1L
        ) as T
    }
}
