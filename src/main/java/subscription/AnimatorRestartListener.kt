package subscription

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet

// Starts the set again each time it ends, so it runs for as long as the screen is shown.
class AnimatorRestartListener(private val animatorSet: AnimatorSet) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        animatorSet.start()
    }
}
