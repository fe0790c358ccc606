/*
 * Holds several one-argument Compose handlers in one function object, chosen by kind, and the
 * meaning of the three states and of p1 differs for each kind. Most branches update the states, a
 * few add items to a LazyListScope, and kind 4 hands off to the zoomable image helper.
 */
package app.chat.ui

import android.net.Uri
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import app.pet.refreshInputState
import app.ui.compose.ItemAction
import io.trtc.tuikit.atomicx.imageviewer.ui.ZoomableImageKt

class StateUpdater(
    val valueState: MutableState<Any?>, val secondaryState: MutableState<Any?>,
    val tertiaryState: MutableState<Any?>, val kind: Int
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                val index = p1 as Int
                // Choosing a new index resets the two dependent states to 0, and choosing the
                // index that is already set leaves them unchanged.
                if ((valueState.value as Number).toInt() != index) {
                    valueState.value = index
                    secondaryState.value = 0
                    tertiaryState.value = 0
                }
            }
            1 -> {
                // Toggles zoom: back to 1x without offset, or in to 2.5x.
                if ((valueState.value as Number).toFloat() > 1f) {
                    valueState.value = 1f
                    secondaryState.value = 0f
                    tertiaryState.value = 0f
                } else {
                    valueState.value = 2.5f
                }
            }
            2 -> {
                val scope = p1 as LazyListScope
                // The empty-state item is added only when the list is empty and the flag in
                // secondaryState is false.
                if ((valueState.value as List<*>).isEmpty() && !(secondaryState.value as Boolean)) {
                    scope.item { ChatEmptyState() }
                }
                val list = valueState.value as List<PetTimelineEntry>
                // Items are keyed by id, so ids must be unique within the list, because Compose
                // rejects duplicate keys.
                scope.items(list, key = { it.id }) { entry ->
                    PetTimelineItem(entry, tertiaryState)
                }
            }
            3 -> {
                val input = p1 as String
                // Non-digits are stripped before the refresh: "12a-3" becomes "123".
                valueState.value = input.filter { it.isDigit() }
                refreshInputState(valueState, secondaryState, tertiaryState)
            }
            4 -> {
                // This is the only branch that returns the helper's result instead of Unit.
                return ZoomableImageKt.a(valueState, secondaryState, tertiaryState, p1 as androidx.compose.runtime.DisposableEffectScope)
            }
            5 -> {
                val scope = p1 as LazyListScope
                scope.items(
                    count = (valueState.value as List<*>).size,
                    key = { it }
                ) { index -> ReelView(valueState, index) }
                scope.item { ItemAction(secondaryState, tertiaryState, valueState) }
            }
            else -> {
                // Runs the pending callback with the stored uri once confirmed, otherwise drops both.
                val confirmed = p1 as Boolean
                val pendingCallback = valueState.value as ((Uri) -> Any?)?
                valueState.value = null
                if (!confirmed) {
                    secondaryState.value = null
                    tertiaryState.value = null
                } else {
                    val uri = secondaryState.value as Uri?
                    if (uri != null && pendingCallback != null) {
                        pendingCallback.invoke(uri)
                    }
                }
            }
        }
        return Unit
    }
}
