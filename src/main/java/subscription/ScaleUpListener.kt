/*
 * Sets a view's horizontal and vertical scale to each frame's animated value.
 */
package subscription

import android.animation.ValueAnimator
import android.view.View

// Scales the view by the animated value.
class ScaleUpListener(private val view: View) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The cast needs a float animator; an int one would throw ClassCastException.
        val scale = animation.animatedValue as Float
        view.scaleX = scale
        view.scaleY = scale
    }
}
