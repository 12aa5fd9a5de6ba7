/*
 * Builds a MusicSeekBar on the given Context, styled with the app's seek bar drawables. It is
 * wired to a SeekBarChangeListener that reports seeks into seekState using the duration state. The
 * incoming progress and horizontal padding set its first position and insets.
 */
package app.veltato.music.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.veltato.R
import widget.MusicSeekBar

class ProgressSeekBarFactory(
    changed: Int,
    private val progress: Int,
    private val horizontalPadding: Int,
    private val seekState: MutableState<Int>,
    private val activity: MusicLibraryActivity,
    private val durationState: State<Long>,
) : (Context) -> MusicSeekBar {

    override fun invoke(context: Context): MusicSeekBar {
        val bar = MusicSeekBar(context)
        // Progress runs from 0 to 1000, and the same 1000 is passed to the listener so both agree
        // on the scale; for example, 500 is halfway.
        bar.max = 1000
        bar.progress = progress
        bar.progressDrawable = context.getDrawable(R.drawable.music_lib_seekbar)
        bar.thumb = context.getDrawable(R.drawable.music_seekbar_thumb)
        bar.setPadding(horizontalPadding, 0, horizontalPadding, 0)
        bar.setOnSeekBarChangeListener(SeekBarChangeListener(seekState, activity, 1000, durationState))
        return bar
    }
}
