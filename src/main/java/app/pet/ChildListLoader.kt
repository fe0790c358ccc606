/*
 * Fetches rows for the current source value and flattens the JSON objects inside each row's
 * "child" array into one list. A failed or null fetch returns early and leaves resultState and
 * loadingState untouched.
 */
package app.pet

import androidx.compose.runtime.MutableState
import app.api.ApiService2
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject

/**
 * 子记录列表加载：拉取列表后，展开每一项 "child" 数组中的对象；成功后写入结果并置位 loadingState。
 */
class ChildListLoader(
    private val sourceState: MutableState<String>,
    private val resultState: MutableState<List<JsonObject>>,
    private val loadingState: MutableState<Boolean>,
) {
    suspend fun load() {
        val src = sourceState.value
        val rows = runCatching { ApiService2.fetchPetRows(src) }.getOrNull() ?: return
        val flat: List<JsonObject> = buildList {
            for (item in rows) {
                // Rows that are not objects or lack a "child" array are skipped, as are non-object
                // children.
                val obj = item as? JsonObject ?: continue
                val childArr = obj["child"] as? JsonArray ?: continue
                addAll(childArr.filterIsInstance<JsonObject>())
            }
        }
        resultState.value = flat
        loadingState.value = true
    }
}
