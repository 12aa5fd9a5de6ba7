/*
 * When invoked, reports ITUNES as the chosen source to the selection callback.
 */
package app.veltato.music.ui

class SelectItunesSourceAction(
    private val onSourceSelected: (MusicLibraryActivity.MusicSource) -> Unit,
) : () -> Unit {

    override fun invoke() {
        onSourceSelected(MusicLibraryActivity.MusicSource.ITUNES)
    }
}
