/*
 * Does the same state updates as ReloadLambda but branches on a blank query. DebouncedSearch calls
 * it with each debounced value.
 */
package app.draft

import androidx.compose.runtime.MutableState
import geo.MapApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** 查询非空时展示“搜索中”并按查询搜索，查询为空时按坐标加载附近结果。 */
internal class SearchLambda(
    private val latitudeState: MutableState<Double?>,
    private val longitudeState: MutableState<Double?>,
    private val searchingState: MutableState<Boolean>,
    private val loadingState: MutableState<Boolean>,
    private val resultsState: MutableState<List<Any>>,
    private val errorState: MutableState<String?>,
) {
    suspend operator fun invoke(query: String) {
        val latitude = latitudeState.value
        val longitude = longitudeState.value
        val blank = query.isBlank()
        // 查询非空时切为“搜索中”
        searchingState.value = !blank
        // A blank query with either coordinate missing returns before loading or results are
        // touched, so the non-null assertions below only run when both coordinates are set.
        if (blank && (latitude == null || longitude == null)) return
        loadingState.value = true
        resultsState.value = emptyList()
        // The error is cleared up front only for text searches. A nearby load keeps the previous
        // error until it succeeds or fails.
        if (!blank) errorState.value = null
        val fallback = if (blank) "加载失败" else "搜索失败"
        runCatching {
            if (blank) {
                withContext(Dispatchers.IO) { MapApi.loadNearby(latitude!!, longitude!!) }
            } else {
                MapApi.search(query, latitude, longitude)
            }
        }.onSuccess {
            resultsState.value = it
            errorState.value = null
        }.onFailure { errorState.value = it.message ?: fallback }
        loadingState.value = false
    }
}
