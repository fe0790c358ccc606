/*
 * Fills a lazy list with sections and puts an empty item between the sections and at both ends.
 * Each section takes the shared showExtras flag or the onAction callback, and the page section
 * also gets the coroutine scope, the context and two states. The class is used as a function value
 * taking the list scope.
 */
package app.profile

import android.content.Context
import app.adoption.SectionRenderer
import app.chat.order.PageComposables
import app.home.item
import app.ui.compose.SlotLambda
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

/**
 * Builds the screen-level LazyColumn content.
 */
class ScreenContentLambda(
    private val showExtras: Boolean,
    private val onAction: (Any?) -> Unit,
    private val scope: CoroutineScope,
    private val context: Context,
    private val pageState: State<Any>,
    private val countState: State<Any?>,
    private val onCreateClick: () -> Unit
) : Function1<LazyListScope, Unit> {
    override fun invoke(listScope: LazyListScope) {
        listScope.item(content = { })
        // The numeric arguments 0, 1, 3 and 4 rise with list position; the page section between
        // them passes none.
        listScope.item(
            content = SectionItemLambda(showExtras, 0, onAction)
        )
        listScope.item(content = { })
        listScope.item(
            content = SectionItemLambda(showExtras, 1, onAction)
        )
        listScope.item(content = { })
        listScope.item(
            content = PageComposables(
                showExtras, onAction, scope, context, pageState, countState
            )
        )
        listScope.item(content = { })
        listScope.item(
            content = SectionRenderer(onAction, 3)
        )
        listScope.item(content = { })
        // The create slot appears only when showExtras is true; otherwise the two empty items
        // around it end up next to each other.
        if (showExtras) {
            listScope.item(
                content = SlotLambda(4, onCreateClick)
            )
        }
        listScope.item(content = { })
    }
}
