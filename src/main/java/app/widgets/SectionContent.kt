package app.widgets

import androidx.compose.runtime.Composer
import app.adoption.SectionRenderer

/**
 * A section box's content (app.layout.LayoutWidgets.sectionBox), invoked as a composable lambda: kind 2, the
 * Mine page's function entries, SectionRenderer's kind 2 over the page's [callbacks].
 */
class SectionContent(private val kind: Int, private val callbacks: Function1<Any?, Any?>) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? = SectionRenderer(callbacks, 2).invoke(null, composer as Composer, 0)
}
