/*
 * When invoked, reports LIBRARY as the chosen source to the selection callback.
 */
package app.veltato.music.ui

class SelectLibrarySourceAction(
    private val onSourceSelected: (MusicLibraryActivity.MusicSource) -> Unit,
) : () -> Unit {

    override fun invoke() {
        onSourceSelected(MusicLibraryActivity.MusicSource.LIBRARY)
    }
}
