/*
 * Scrolls a loaded record list to the record matching an item id and marks it selected, at most
 * once per handled flag.
 */
package app.pet

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlinx.serialization.json.JsonObject

/** 从指定记录 [itemId] 进入时：等列表加载完成后只处理一次，滚动到目标记录并将其设为选中。 */
internal suspend fun selectRecordItem(itemId: String, listState: LazyListState, selectedHandled: MutableState<Boolean>, loaded: MutableState<Boolean>, records: MutableState<List<JsonObject>>, selectedRecord: MutableState<JsonObject?>) {
    if (selectedHandled.value || itemId.isBlank() || !loaded.value) return
    // The flag is set before the scroll suspends, so a second call returns early; an id with no
    // match still uses up the flag.
    selectedHandled.value = true
    val list = records.value
    val index = list.indexOfFirst { it.itemIdOrFallback() == itemId }
    if (index >= 0) {
        listState.animateScrollToItem(index)
        selectedRecord.value = list[index]
    }
}
