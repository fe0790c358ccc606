/*
 * Scrolls the list to the record with the given recordId, at most once while running stays true.
 * When nothing matches, the flag is left unset.
 */
package app.pet

import app.util.CommonUtils
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlinx.serialization.json.JsonObject

private suspend fun recordStatusUpdate(recordId: String, listState: LazyListState, running: MutableState<Boolean>, items: MutableState<List<JsonObject>>) {
    // running is set before the scroll starts, so a second call returns early.
    if (running.value) return
    if (recordId.isBlank() || items.value.isEmpty()) return
    val index = items.value.indexOfFirst {
        CommonUtils.isSettingEqual(it, "recordId", "", recordId)
    }
    if (index >= 0) {
        running.value = true
        // skip the form and title items that precede the records
        listState.animateScrollToItem(index + 2)
    }
}
