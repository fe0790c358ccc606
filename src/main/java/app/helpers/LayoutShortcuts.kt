/*
 * Two steps R8 outlined from the about page's body (app.adoption.SectionRenderer kind 4): a Spacer of [height] dp,
 * then the next element's modifier (fillMaxWidth) or its font size in sp (packed as the compiled calls pass it).
 */
package app.helpers

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.navigation.runComposable

object LayoutShortcuts {
    @JvmStatic
    fun spacerThenFillMaxWidth(modifier: Modifier, height: Float, composer: Composer, next: Modifier, fraction: Float): Modifier {
        runComposable(composer) { Spacer(modifier.height(height.dp)) }
        return next.fillMaxWidth(fraction)
    }

    @JvmStatic
    fun spacerThenSp(modifier: Modifier, height: Float, composer: Composer, sp: Int): Long {
        runComposable(composer) { Spacer(modifier.height(height.dp)) }
        return q6.k.y(sp)
    }
}
