/*
 * A single callable whose behavior is chosen by emptyStateRes. It can fill a LazyListScope with
 * one row per element of a list held in state. It can pass a string from state to the callback.
 * Otherwise it builds a View from a Context and stores that View. The callback is cast to the
 * shape each mode expects, so each mode needs a callback of the matching shape.
 */
package app.chat.order

import androidx.compose.runtime.MutableState
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import app.chat.asComposableContent
import kotlinx.serialization.json.JsonObject
import android.content.Context
import android.view.View
import app.adoption.AdoptionItemContent
import app.ui.compose.ListIndexLambda
import app.ui.compose.ScreenContentLambda

internal class UiLambda(val headerText: (Any?) -> Any?, val disclaimerData: MutableState<Any?>, val emptyStateRes: Int) : (Any?) -> Any? {

    /**
     * Takes the same arguments with the first two swapped, so callers can pass the state first.
     */
    constructor(disclaimerData: MutableState<Any?>, headerText: (Any?) -> Any?, emptyStateRes: Int) : this(headerText, disclaimerData, emptyStateRes)

    override fun invoke(obj: Any?): Any? {
        when (emptyStateRes) {
            0 -> {
                val layoutScope = obj as LazyListScope
                val value = disclaimerData.value as List<*>
                val size = value.size
                // The rows use ListIndexLambda as their content type and AdoptionItemContent to
                // render each index from the same list.
                val contentType = ListIndexLambda(value, 6)
                @Suppress("UNCHECKED_CAST")
                val itemContent = AdoptionItemContent(1, value as List<JsonObject>, headerText as (JsonObject) -> Unit)
                layoutScope.items(size, null, contentType) { index -> with(itemContent) { Render(index) } }
                return Unit
            }
            1 -> {
                headerText.invoke(disclaimerData.value as String)
                return Unit
            }
            2 -> {
                val layoutScope = obj as LazyListScope
                val size = (disclaimerData.value as List<*>).size
                val itemContent = ScreenContentLambda(4, headerText, disclaimerData)
                layoutScope.items(size, itemContent = composableLambdaInstance(-1495918888, true, itemContent).asComposableContent())
                return Unit
            }
            else -> {
                val view = headerText.invoke(obj as Context) as View
                // The new View is kept in state so later reads see the same instance.
                disclaimerData.value = view
                return view
            }
        }
    }
}
