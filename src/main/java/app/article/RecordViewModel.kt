/*
 * Keeps screen state in MutableStateFlows that coroutines in viewModelScope fill from RemoteApi.
 * Each loader sends a page-1 query inside runCatching. On success it writes the response rows, or
 * the first row, into one flow; on failure it passes the error message, or a fallback text, to
 * emitString. Creating the view model starts an unfiltered loadRows. Each public property is the
 * same mutable flow as its private twin, so outside code can write it too.
 */
package app.article

import androidx.lifecycle.viewModelScope
import app.api.RemoteApi as ArticleApi
import app.ui.compose.ActionViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject as ArticleItem

class RecordViewModel : ActionViewModel() {
    private val pageIndexState = MutableStateFlow(0)
    val pageIndex = pageIndexState

    private val statusState = MutableStateFlow("")
    val status = statusState

    private val rowsState = MutableStateFlow<List<ArticleItem>>(emptyList())
    val rows = rowsState

    private val messageState = MutableStateFlow("")
    val message = messageState

    private val itemsState = MutableStateFlow<List<ArticleItem>>(emptyList())
    val items = itemsState

    private val detailState = MutableStateFlow<ArticleItem?>(null)
    val detail = detailState

    init {
        loadRows("")
    }

    fun loadRows(status: String) {
        viewModelScope.launch {
            // Requests 30 rows of page 1; a status of "2" adds status=2 to the query.
            val query = linkedMapOf<String, Any?>("pageNum" to "1", "pageSize" to "30")
            // A blank status means no status filter
            if (!status.isBlank()) {
                query["status"] = status
            }
            runCatching {
                ArticleApi.getSummary(query)
            }.onSuccess {
                rowsState.value = it.rows
            }.onFailure {
                emitString(it.message ?: "加载失败")
            }
        }
    }

    /**
     * Sends the same query as loadRows, but to listOrders, and stores the result in items instead
     * of rows.
     */
    fun loadItems(status: String) {
        viewModelScope.launch {
            val query = linkedMapOf<String, Any?>("pageNum" to "1", "pageSize" to "30")
            if (!status.isBlank()) {
                query["status"] = status
            }
            runCatching {
                ArticleApi.listOrders(query)
            }.onSuccess {
                itemsState.value = it.rows
            }.onFailure {
                emitString(it.message ?: "加载失败")
            }
        }
    }
    /** The service contact an application's 联系客服 asked for (its WeChat QR image), null once its dialog closes. */
    val contact = MutableStateFlow<ArticleItem?>(null)

    /**
     * Takes the first row of a one-row page from fetchStatistics. When that page is empty, contact
     * keeps its old value and emitString reports 暂无客服信息.
     */
    fun loadContact() {
        viewModelScope.launch {
            runCatching { ArticleApi.fetchStatistics(mapOf("pageNum" to "1", "pageSize" to "1")).rows.firstOrNull() }
                .onSuccess { contact.value = it ?: return@onSuccess emitString("暂无客服信息") }
                .onFailure { emitString(it.message ?: "加载失败") }
        }
    }
}
