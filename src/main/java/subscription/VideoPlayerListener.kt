package subscription

import app.veltato.activities.SubscribeActivity
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import errors.ErrorHandler

// Reports a video that cannot be played; the screen works on without it.
class VideoPlayerListener(@Suppress("UNUSED_PARAMETER") activity: SubscribeActivity) : Player.Listener {

    override fun onPlayerError(error: PlaybackException) {
        ErrorHandler.handle(error)
    }
}
