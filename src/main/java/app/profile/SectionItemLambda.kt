package app.profile

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import app.adoption.SectionRenderer
import app.navigation.runComposable

/**
 * A section of ScreenContentLambda's list (written from that call), kind 0 or 1: the adoption centre's entries
 * (SectionRenderer kind 1) or the mall's (kind 18), each handing its route to [onAction].
 */
class SectionItemLambda(
    private val showExtras: Boolean,
    private val kind: Int,
    private val onAction: (Any?) -> Unit,
) : Function3<Any?, Composer, Int, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, composer: Composer, changed: Int): Any? = runComposable(composer) {
        SectionRenderer(onAction as (Any?) -> Any?, if (kind == 0) 1 else 18).invoke(PaddingValues(), currentComposer, 0)
    }
}
