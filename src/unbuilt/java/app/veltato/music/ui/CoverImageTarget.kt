/*
 * Receives a Glide bitmap load and writes its outcome into a Compose state that the UI reads. A
 * ready bitmap becomes a LoadSuccess. A failure becomes a LoadFailure and logs the url through the
 * activity's logger.
 */
package app.veltato.music.ui

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.compose.runtime.MutableState
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import loading.LoadFailure
import loading.LoadResult
import loading.LoadSuccess

class CoverImageTarget(
    private val coverState: MutableState<LoadResult<Bitmap>>,
    private val activity: MusicLibraryActivity,
    private val url: String,
) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        coverState.value = LoadSuccess(resource)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        // Glide hands over only an error drawable here, so the failure carries a new
        // NullPointerException as its cause.
        coverState.value = LoadFailure<Bitmap>(NullPointerException())
        activity.logger.i { "contentImage onLoadFailed " + url }
    }

    /**
     * Clearing leaves the last result in the state as it was.
     */
    override fun onLoadCleared(placeholder: Drawable?) {}
}
