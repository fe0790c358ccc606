/*
 * Turns edits of queryState into searches. snapshotFlow emits each new query, and debounce waits
 * until 300 ms pass with no change. collectLatest then cancels a search still running when a newer
 * query arrives. One SearchLambda is built for each run and writes all the result states.
 */
package app.draft

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce

/** 查询防抖后搜索。 */
internal class DebouncedSearch(
    private val queryState: MutableState<String>,
    private val latitudeState: MutableState<Double?>,
    private val longitudeState: MutableState<Double?>,
    private val searchingState: MutableState<Boolean>,
    private val loadingState: MutableState<Boolean>,
    private val resultsState: MutableState<List<Any>>,
    private val errorState: MutableState<String?>,
) {
    suspend fun run() {
        val search = SearchLambda(
            latitudeState, longitudeState, searchingState,
            loadingState, resultsState, errorState,
        )
        snapshotFlow { queryState.value }.debounce(300L).collectLatest { search(it) }
    }
}
