package subscription

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import util.Dimens
import kotlin.jvm.internal.Ref

// Clips the header to the video's height, with rounded bottom corners.
class CornerOutlineProvider(private val heightRef: Ref.IntRef) : ViewOutlineProvider() {

    override fun getOutline(view: View, outline: Outline) {
        val radius = Dimens.dpFloat(24)
        outline.setRoundRect(0, -radius.toInt(), view.width, heightRef.element, radius)
    }
}
