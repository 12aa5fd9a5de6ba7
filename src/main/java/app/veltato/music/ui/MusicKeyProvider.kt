/*
 * Supplies Koin injection parameters holding the single string "music".
 */
package app.veltato.music.ui

import org.koin.core.parameter.ParametersDefinition
import org.koin.core.parameter.parametersOf

object MusicKeyProvider : ParametersDefinition {

    override fun invoke() = parametersOf("music")
}
