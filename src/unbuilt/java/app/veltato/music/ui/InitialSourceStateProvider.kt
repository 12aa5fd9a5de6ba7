/*
 * Builds the Compose state holding the starting music source. The choice is made from the template
 * music already stored in musicState and from whether iTunes is enabled.
 */
package app.veltato.music.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.veltato.music.model.TemplateMusic

class InitialSourceStateProvider(
    private val itunesEnabled: Boolean,
    private val musicState: MutableState<TemplateMusic?>,
) : () -> MutableState<MusicLibraryActivity.MusicSource> {

    override fun invoke(): MutableState<MusicLibraryActivity.MusicSource> {
        var source = MusicLibraryActivity.MusicSource.ITUNES
        // A saved iTunes source is only reused when iTunes is enabled.
        val savedSource = if (MusicLibraryActivity.getTemplateMusic(musicState) != null) {
            val music = MusicLibraryActivity.getTemplateMusic(musicState)
            // A saved source that is null also ends up as null here, and so falls through to the
            // default below.
            if (music?.source != source || itunesEnabled) {
                MusicLibraryActivity.getTemplateMusic(musicState)?.source
            } else {
                null
            }
        } else {
            null
        }
        // With no usable saved source, the default is ITUNES when enabled and LIBRARY otherwise.
        // For example, a saved ITUNES with iTunes disabled ends as LIBRARY, while a saved MY_MUSIC
        // stays MY_MUSIC.
        if (savedSource == null) {
            if (!itunesEnabled) {
                source = MusicLibraryActivity.MusicSource.LIBRARY
            }
        } else {
            source = savedSource
        }
        return mutableStateOf(source)
    }
}
