package app.veltato.music.ui

import androidx.compose.ui.Modifier
import gc.f0_2

class TabTextFirst(scope: f0_2) : (Modifier) -> Modifier {

    // Modifier for the tab text, built through the layout scope.
    override fun invoke(modifier: Modifier): Modifier =
        f0_2.b_2.a(f0_2.a_2.a, modifier, 1.0f, false, 2, null)
}
