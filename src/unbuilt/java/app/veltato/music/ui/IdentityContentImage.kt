/*
 * Returns the given modifier unchanged, adding nothing for the image.
 */
package app.veltato.music.ui

import androidx.compose.ui.Modifier

object IdentityContentImage : (Modifier) -> Modifier {

    override fun invoke(modifier: Modifier): Modifier = modifier
}
