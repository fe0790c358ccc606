/*
 * Pages through the system messages 20 at a time. load either fetches page 1 and replaces the
 * list, or fetches the next page and appends to it. hasMore reflects whether a full page came
 * back. On failure, load emits the error message and leaves both the page counter and the list
 * unchanged.
 */
package app.profile

import app.api.ApiRepository
import app.ui.compose.ActionViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.json.JsonObject

/** mine/notice: the system messages, a page of 20 at a time. */
class NoticeCenterViewModel : ActionViewModel() {
    private val mutableItems = MutableStateFlow<List<JsonObject>>(emptyList())
    val items: StateFlow<List<JsonObject>> = mutableItems.asStateFlow()
    private val mutableHasMore = MutableStateFlow(true)
    val hasMore: StateFlow<Boolean> = mutableHasMore.asStateFlow()
    /**
     * 0 means no page has loaded yet, so a first non-refresh call also asks for page 1.
     */
    private var page = 0

    /** A refresh starts again at page 1; otherwise the next page is added. */
    suspend fun load(refresh: Boolean) {
        val next = if (refresh) 1 else page + 1
        runCatching { ApiRepository.fetchSystemMessages(mapOf("pageNum" to next.toString(), "pageSize" to "20")) }
            .onSuccess {
                // The page is advanced only on success, so a failed request is retried with the
                // same page number.
                page = next
                mutableItems.value = if (refresh) it.rows else mutableItems.value + it.rows
                // A full page suggests there may be more: 20 rows give true and 7 give false. If
                // the last page holds exactly 20 rows, one extra request comes back empty and sets
                // this to false.
                mutableHasMore.value = it.rows.size >= 20
            }
            .onFailure { emitString(it.message ?: "加载失败") }
    }
}
