/*
 * Holds the views of one option button: bind casts the given view to a FrameLayout root and finds
 * its clickable row and option text by id.
 */
package databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.veltato.R

// View binding of layout button_subscribe.
class OptionButton private constructor(
    val root: FrameLayout,
    val rootClickable: LinearLayout,
    val textOption: TextView,
) {
    companion object {
        /**
         * A view lacking either id makes !! throw here.
         */
        @JvmStatic
        fun bind(view: View): OptionButton = OptionButton(
            view as FrameLayout,
            view.findViewById<LinearLayout>(R.id.rootClickable)!!,
            view.findViewById<TextView>(R.id.textOption)!!,
        )
    }
}
