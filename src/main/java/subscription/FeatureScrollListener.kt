package subscription

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.veltato.activities.SubscribeActivity
import kotlin.jvm.internal.Ref

// Keeps in pageState the position of the first feature shown once the carousel stops.
class FeatureScrollListener(
    private val pageState: Ref.IntRef,
    @Suppress("UNUSED_PARAMETER") activity: SubscribeActivity,
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            pageState.element = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        }
    }
}
