/*
 * When invoked, reports MY_MUSIC as the chosen source to the selection callback.
 */
package app.veltato.music.ui

class SelectMyMusicSourceAction(
    private val onSourceSelected: (MusicLibraryActivity.MusicSource) -> Unit,
) : () -> Unit {

    override fun invoke() {
        onSourceSelected(MusicLibraryActivity.MusicSource.MY_MUSIC)
    }
}
