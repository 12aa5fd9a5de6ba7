/*
 * A callable that looks up a Logger in the Koin container of the given ComponentCallbacks on each
 * invoke, forwarding the stored parameters but no qualifier.
 */
package app.veltato.music.ui

import android.content.ComponentCallbacks
import logging.Logger
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ResolveLogger(
    private val callbacks: ComponentCallbacks,
    qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> Logger {

    override fun invoke(): Logger {
        return callbacks.getKoin().get(Logger::class, null, parameters)
    }
}
