/*
 * Supplies ExoPlayer with data sources that read from the app's assets.
 */
package subscription

import com.google.android.exoplayer2.upstream.AssetDataSource
import com.google.android.exoplayer2.upstream.DataSource
import core.app.ContextProvider

// Reads file:///android_asset/... URIs from the app's assets.
class VideoDataSourceFactory : DataSource.Factory {

    /**
     * Builds a new AssetDataSource per call on the application context, so ContextProvider must be
     * set up by App first.
     */
    override fun createDataSource(): DataSource = AssetDataSource(ContextProvider.getContext())

    companion object {
        // One shared factory; it keeps no state of its own.
        val INSTANCE = VideoDataSourceFactory()
    }
}
