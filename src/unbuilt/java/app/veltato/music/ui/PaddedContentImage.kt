/*
 * Adds 24 dp of start padding to the given modifier for the content image.
 */
package app.veltato.music.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object PaddedContentImage : (Modifier) -> Modifier {

    override fun invoke(modifier: Modifier): Modifier = modifier.padding(start = 24.dp)
}
