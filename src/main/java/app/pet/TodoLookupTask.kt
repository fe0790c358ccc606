package app.pet

import androidx.compose.runtime.MutableState
import androidx.compose.foundation.lazy.LazyListState
import app.util.CommonUtils
import kotlinx.serialization.json.JsonObject

internal class TodoLookupTask(
    private val todoId: String,
    private val repository: LazyListState,
    private val loadingState: MutableState<Boolean>,
    private val items: MutableState<List<JsonObject>>,
) {
    suspend fun run() {
        val createdAt = periodUnits
        if (loadingState.value) return
        if (todoId.isBlank()) return
        val todos = items.value
        if (todos.isNotEmpty()) {
            // Moves to the matching todo only once, then the flag blocks further runs.
            val index = todos.indexOfFirst {
                CommonUtils.isSettingEqual(it, "todoId", "", todoId)
            }
            // indexOfFirst returns -1 when nothing matches, for example items a and b searched for
            // c. In that case nothing scrolls and loadingState stays false, so a later run can try
            // again.
            if (index >= 0) {
                loadingState.value = true
                repository.animateScrollToItem(index)
            }
        }
    }
}
