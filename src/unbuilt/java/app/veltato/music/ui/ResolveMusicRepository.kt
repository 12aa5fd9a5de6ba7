/*
 * Resolves MusicRepository from Koin through the given ComponentCallbacks each time it is invoked,
 * with a null qualifier and null parameters.
 */
package app.veltato.music.ui

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import repository.MusicRepository

class ResolveMusicRepository(
    private val callbacks: ComponentCallbacks,
    qualifier: Qualifier?,
    parameters: ParametersDefinition?,
) : () -> MusicRepository {

    override fun invoke(): MusicRepository =
        callbacks.getKoin().get(MusicRepository::class, null, null)
}
