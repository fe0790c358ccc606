/*
 * Moves the pager to the selected session. When the list is non-empty and the current page differs
 * from selectedIndex, it animates a scroll to that index.
 */
package app.chat

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonObject

internal class ObserveHistoryJob(
    private val state: PagerState,
    private val items: MutableState<List<JsonObject>>,
    private val selectedIndex: MutableState<Int>,
) {
    suspend fun run(scope: CoroutineScope) {
        if (items.value.isNotEmpty()) {
            // Skipping when the pager is already on that page avoids a redundant animation.
            if (state.currentPage != selectedIndex.value) {
                // Scroll failures are ignored.
                runCatching {
                    state.animateScrollToPage(selectedIndex.value)
                }
            }
        }
    }
}
