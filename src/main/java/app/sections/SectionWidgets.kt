/* The gap over a section's list (app.adoption.SectionRenderer kind 17, its first item), called with the composer passed by hand. */
package app.sections

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.navigation.runComposable

object SectionWidgets {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun listHeader(callbacks: Function1<Any?, Any?>, composer: Composer, changed: Int) = runComposable(composer) { Spacer(Modifier.height(8.dp)) }
}
