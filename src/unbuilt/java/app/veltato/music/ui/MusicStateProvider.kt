/*
 * Creates a fresh Compose mutable state seeded with the given template music, which may be null.
 */
package app.veltato.music.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.veltato.music.model.TemplateMusic

class MusicStateProvider(private val music: TemplateMusic?) : () -> MutableState<TemplateMusic?> {

    override fun invoke(): MutableState<TemplateMusic?> = mutableStateOf(music)
}
