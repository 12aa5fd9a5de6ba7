/*
 * Finds the subscribe screen's views once and keeps them as fields. inflate builds the layout with
 * no parent and passes it to bind, which casts the root to FrameLayout and looks up each child by
 * id. Screens and tests then reach the header, video surface, texts, feature list and buttons
 * through these fields instead of repeated lookups.
 */
package databinding

import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.veltato.R

// View binding of layout activity_subscribe.
class ActivitySubscribeBinding private constructor(
    val root: FrameLayout,
    val subscribeHeader: FrameLayout,
    val subscribeTexture: SurfaceView,
    val frameOverlay: View,
    val fakeHeader: View,
    val textTitle: TextView,
    val subtitleSubscribe: TextView,
    val recyclerView: RecyclerView,
    val containerButtons: LinearLayout,
    val buttonSubscribe: Button,
    val buttonBack: Button,
) {
    companion object {
        /**
         * JvmStatic lets Java callers call inflate and bind on the class itself.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivitySubscribeBinding =
            bind(inflater.inflate(R.layout.activity_subscribe, null, false))

        /**
         * Each lookup is forced with !!, so a layout missing one of these ids fails here with a
         * NullPointerException, and a view of another type at an id fails with a
         * ClassCastException, instead of either failing later in the screen.
         */
        @JvmStatic
        fun bind(view: View): ActivitySubscribeBinding = ActivitySubscribeBinding(
            view as FrameLayout,
            view.findViewById<FrameLayout>(R.id.subscribeHeader)!!,
            view.findViewById<SurfaceView>(R.id.subscribeTexture)!!,
            view.findViewById<View>(R.id.frameOverlay)!!,
            view.findViewById<View>(R.id.fakeHeader)!!,
            view.findViewById<TextView>(R.id.textTitle)!!,
            view.findViewById<TextView>(R.id.subtitleSubscribe)!!,
            view.findViewById<RecyclerView>(R.id.recyclerView)!!,
            view.findViewById<LinearLayout>(R.id.containerButtons)!!,
            view.findViewById<Button>(R.id.buttonSubscribe)!!,
            view.findViewById<Button>(R.id.buttonBack)!!,
        )
    }
}
