/*
 * Holds the views of one feature row in the subscribe carousel. inflate builds the row from its
 * layout and passes it to bind, which casts the root to LinearLayout and finds the icon and text
 * by id.
 */
package viewbinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.veltato.R

// View binding of layout item_subscribe_feature.
class FeatureItemBinding private constructor(
    val root: LinearLayout,
    val imageIcon: ImageView,
    val textView: TextView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FeatureItemBinding {
            // Inflated without attaching, so the returned view is the row itself; with attach true
            // LayoutInflater would return the parent instead.
            val root = inflater.inflate(R.layout.item_subscribe_feature, parent, false)
            // A null parent with attachToParent true adds the row nowhere.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * A row missing either id, or holding another view type there, throws here.
         */
        @JvmStatic
        fun bind(view: View): FeatureItemBinding = FeatureItemBinding(
            view as LinearLayout,
            view.findViewById<ImageView>(R.id.imageIcon)!!,
            view.findViewById<TextView>(R.id.textView)!!,
        )
    }
}
