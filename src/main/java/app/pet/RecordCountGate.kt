/*
 * Starts a record-list load only when the need counter is positive; a zero or negative count
 * leaves all three states untouched.
 */
package app.pet

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonObject

/** 计数大于 0 时才加载记录列表 */
internal fun CoroutineScope.gateRecordLoad(needRecord: MutableState<Int>, records: MutableState<List<JsonObject>>, loading: MutableState<Boolean>, err: MutableState<String?>) {
    if (needRecord.value > 0) loadRecords(records, loading, err)
}
