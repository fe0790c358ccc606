/*
 * Loads the comment screen: the detail and the items are fetched one after the other in the
 * caller, while the rows load concurrently; each failure is swallowed and leaves that flow's
 * previous value.
 */
package app.article

import androidx.lifecycle.viewModelScope
import app.api.ApiRequests
import app.api.ApiService2
import app.api.RemoteApi
import kotlinx.serialization.json.JsonObject
import com.torvevel.babyfriend.core.network.PageResponse
import kotlinx.coroutines.launch

suspend fun CommentViewModel.ListLoadCoroutine(id: String) {
    runCatching { RemoteApi.fetchInfo(id) as JsonObject }.onSuccess { detailFlow.value = it }
    runCatching {
            ApiService2.fetchPageResult(
                mapOf(
                    "pageNum" to "1",
                    "pageSize" to "50",
                    "isCalculated" to "false"
                )
            ) as PageResponse
        }
        .onSuccess { parsed -> itemsFlow.value = parsed.rows }
    // Launched in viewModelScope, so this function can return before the rows arrive.
    viewModelScope.launch {
        runCatching { ApiRequests.requestPage(mapOf("pageNum" to "1", "pageSize" to "50")) as com.torvevel.babyfriend.core.network.PageResponse }
                .onSuccess { parsed -> rowsFlow.value = parsed.rows }
    }
}
