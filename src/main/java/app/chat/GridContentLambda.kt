/*
 * Builds a lazy grid's items: when invoked with the grid's scope, it reads the current list from
 * itemsState once and registers one item per element. Each item is rendered by an
 * ItemContentLambda that is given that list, itemContent and selectedState. A new list shows only
 * when this builder runs again.
 */
package app.chat

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import app.ui.compose.ListIndexLambda
import kotlinx.serialization.json.JsonObject

/**
 * Fills a staggered grid (mode 0) or a regular grid (any other mode) with the items of [itemsState].
 */
class GridContentLambda(
    private val mode: Int,
    val itemsState: MutableState<List<Any?>>,
    val selectedState: MutableState<Any?>,
    val itemContent: Function1<Any?, Any?>,
) : Function1<Any?, Any?> {

    /**
     * The mode decides the cast of the argument: 0 expects a LazyStaggeredGridScope and any other
     * value a LazyGridScope, and a mismatched scope throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(it: Any?): Any? =
        when (mode) {
            0 -> {
                val it = it as LazyStaggeredGridScope
                val list = itemsState.value
                it.items(
                    count = list.size,
                    contentType = ListIndexLambda(list, 8),
                    itemContent = composableLambdaInstance(
                        -886456479,
                        true,
                        ItemContentLambda(list as List<JsonObject>, itemContent as (Any?) -> Unit, selectedState, 0),
                    ).asComposableContent(),
                )
            }
            else -> {
                // The regular grid passes no key and no span, so items are identified by position
                // and each takes a single cell.
                val it = it as LazyGridScope
                val list = itemsState.value
                it.items(
                    count = list.size,
                    key = null,
                    span = null,
                    contentType = ListIndexLambda(list, 12),
                    itemContent = composableLambdaInstance(
                        699646206,
                        true,
                        ItemContentLambda(list as List<JsonObject>, itemContent as (Any?) -> Unit, selectedState, 2),
                    ).asComposableContent(),
                )
            }
        }
}
