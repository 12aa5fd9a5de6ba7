/*
 * Fills a lazy list with the track list. An optional header item is built from the activity,
 * search text and view model. It is followed by one item per track, rendered by TrackItemContent
 * with the playback state, album and view model.
 */
package app.veltato.music.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import app.veltato.music.model.Album
import app.veltato.music.model.Track
import content.TrackItemContent
import player.MusicPlayer
import viewmodel.MusicViewModel

class TrackListContent(
    private val showHeader: Boolean,
    private val tracks: List<Track>,
    private val activity: MusicLibraryActivity,
    private val searchText: State<String>,
    private val viewModel: MusicViewModel<*>,
    private val playbackState: State<MusicPlayer.PlaybackState>,
    private val album: Album?,
    private val changed: Int,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // The header is added before the tracks so it comes first. With no header and no tracks,
        // the list stays empty.
        if (showHeader) {
            scope.item(key = null, content = TrackListHeaderContent(activity, searchText, viewModel))
        }
        scope.items(
            count = tracks.size,
            key = null,
            itemContent = TrackItemContent(tracks, activity, playbackState, album, viewModel, changed),
        )
    }
}
