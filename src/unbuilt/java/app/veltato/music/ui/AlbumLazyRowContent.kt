/*
 * Fills a lazy list scope with one item per album and hands each item's UI to AlbumItemContent,
 * along with the selected album id, the click handler and the activity.
 */
package app.veltato.music.ui

import androidx.compose.foundation.lazy.LazyListScope
import app.veltato.music.model.Album
import content.AlbumItemContent

class AlbumLazyRowContent(
    private val albums: List<Album>,
    private val selectedAlbumId: Long,
    private val onAlbumClick: (Long) -> Unit,
    private val changed: Int,
    private val activity: MusicLibraryActivity,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // A null key means items are told apart by position, and an empty album list adds no
        // items.
        scope.items(
            count = albums.size,
            key = null,
            itemContent = AlbumItemContent(albums, selectedAlbumId, onAlbumClick, changed, activity),
        )
    }
}
