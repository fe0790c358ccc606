/*
 * Runs fetchRecords in a new coroutine of the receiver scope and returns at once, so callers never
 * suspend on the load.
 */
package app.pet

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject

/** 在当前作用域中启动记录列表的加载。 */
internal fun CoroutineScope.loadRecords(
    records: MutableState<List<JsonObject>>,
    loading: MutableState<Boolean>,
    err: MutableState<String?>,
) {
    launch {
        fetchRecords(records, loading, err)
    }
}
