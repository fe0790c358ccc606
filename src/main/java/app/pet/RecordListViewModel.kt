/*
 * Holds the record list screen's state as mutable flows with read-only views, plus the filter and
 * paging variables that LoadRecordsTask reads and updates. loadPage starts a fetch and reset
 * restarts from page one. performAction and editRecord change an item on the server and then call
 * reset, so the list shows the change.
 */
package app.pet

import androidx.lifecycle.viewModelScope
import app.ui.compose.ActionViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import app.remote.ServiceLocator
import com.torvevel.babyfriend.core.network.ApiClient

internal class RecordListViewModel : ActionViewModel() {
    val recordsState = MutableStateFlow<List<JsonObject>>(emptyList())
    val records: StateFlow<List<JsonObject>> = recordsState.asStateFlow()

    val tabCountsState = MutableStateFlow<JsonObject?>(null)
    val tabCounts: StateFlow<JsonObject?> = tabCountsState.asStateFlow()

    val loadingState = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = loadingState.asStateFlow()

    val hasMoreState = MutableStateFlow(true)
    val hasMore: StateFlow<Boolean> = hasMoreState.asStateFlow()

    val finishedState = MutableStateFlow(false)
    val finished: StateFlow<Boolean> = finishedState.asStateFlow()

    var statusTab: String = "all"
    var keyword: String = ""
    var pageNum: Int = 1
    val pageSize: Int = 20
    /**
     * Bumped by every loadPage call, and LoadRecordsTask drops results whose id no longer matches.
     */
    var latestRequestId: Int = 0

    fun loadPage(refresh: Boolean) {
        // A refresh always goes ahead. A next-page load is skipped while a fetch is running or
        // after a short page.
        if (!refresh && (loadingState.value || !hasMoreState.value)) return
        val requestId = latestRequestId + 1
        // Taking a new id here makes any fetch already in flight stale. For example, if a page
        // load holds id 3 and a filter change starts id 4, the rows from 3 are dropped.
        latestRequestId = requestId
        loadingState.value = true
        viewModelScope.launch {
            LoadRecordsTask(this@RecordListViewModel, requestId, refresh).run()
        }
    }

    fun reset() {
        // Both are reset before the refresh so that it asks for page one and later loadMore calls
        // are allowed again.
        pageNum = 1
        hasMoreState.value = true
        loadPage(refresh = true)
    }

    fun performAction(
        params: JsonObject?,
        action: String,
        onSuccess: () -> Any?,
    ) {
        viewModelScope.launch {
            RecordActionTask(params, action, this@RecordListViewModel, onSuccess).run()
        }
    }

    /** The status filter chips: the list again from its first page under [status]. */
    fun filterByStatus(status: String) {
        statusTab = status
        reset()
    }

    /** The next page, when one may follow (the list's foot). */
    fun loadMore() = loadPage(refresh = false)

    /** The action dialog's pause or resume of [record]. */
    fun updateRecord(record: JsonObject, action: String) = performAction(record, action) {}

    /** The edit dialog's new quantity of [record], saved; the list then loads again. */
    fun editRecord(record: JsonObject, quantity: Int) {
        viewModelScope.launch {
            runCatching {
                // Adds quantity to the record's fields, replacing any existing value, and sends
                // the whole record as the update body.
                val body = JsonObject(record + ("quantity" to JsonPrimitive(quantity)))
                ApiClient.callApi { ServiceLocator.itemApi().updateItem(body) }
            }.onSuccess {
                emitString(it.msg ?: "保存成功")
                reset()
            }.onFailure { emitString(com.bumptech.glide.c_2.x0(it)) }
        }
    }
}
