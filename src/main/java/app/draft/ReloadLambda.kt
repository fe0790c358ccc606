/*
 * Repeats a search with the current query and coordinates. It clears the old results and error
 * first, then stores either the new results or the failure message.
 */
package app.draft

import androidx.compose.runtime.MutableState
import geo.MapApi

internal class ReloadLambda(
    private val searchingState: MutableState<Boolean>,
    private val loadingState: MutableState<Boolean>,
    private val resultsState: MutableState<List<Any>>,
    private val errorState: MutableState<String?>,
    private val queryState: MutableState<String>,
    private val latitudeState: MutableState<Double?>,
    private val longitudeState: MutableState<Double?>,
) {
    suspend fun run() {
        // 以当前查询与坐标重新搜索
        searchingState.value = true
        loadingState.value = true
        resultsState.value = emptyList()
        errorState.value = null
        // runCatching turns a thrown error into the error text, so loadingState is reset after a
        // failure as well as after a success. A null message falls back to a fixed string.
        runCatching {
            MapApi.search(
                queryState.value,
                latitudeState.value,
                longitudeState.value,
            )
        }.onSuccess {
            resultsState.value = it
            errorState.value = null
        }.onFailure { errorState.value = it.message ?: "搜索失败" }
        loadingState.value = false
    }
}
