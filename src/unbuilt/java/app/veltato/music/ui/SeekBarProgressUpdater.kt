package app.veltato.music.ui

import androidx.compose.runtime.MutableState
import widget.MusicSeekBar

class SeekBarProgressUpdater(
    private val progress: Int,
    private val seekState: MutableState<Int>,
) : (MusicSeekBar) -> Unit {

    override fun invoke(bar: MusicSeekBar) {
        // Only follow playback while the user is not dragging the thumb.
        if (seekState.value == -1) {
            bar.progress = progress
        }
    }
}
