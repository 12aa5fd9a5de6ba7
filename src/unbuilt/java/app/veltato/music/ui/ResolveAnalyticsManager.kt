/*
 * A callable that, on each invoke, asks the Koin container reachable from the given
 * ComponentCallbacks for an AnalyticsManager, passing null for both qualifier and parameters.
 */
package app.veltato.music.ui

import analytics.AnalyticsManager
import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ResolveAnalyticsManager(
    private val callbacks: ComponentCallbacks,
    qualifier: Qualifier?,
    parameters: ParametersDefinition?,
) : () -> AnalyticsManager {

    override fun invoke(): AnalyticsManager =
        callbacks.getKoin().get(AnalyticsManager::class, null, null)
}
