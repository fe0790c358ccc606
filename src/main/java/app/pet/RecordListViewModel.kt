package app.pet

import androidx.lifecycle.viewModelScope
import app.ui.compose.ActionViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject

internal class RecordListViewModel : ActionViewModel() {
    val recordsState = MutableStateFlow<List<JsonObject>>(emptyList())
    /**
     * These are read-only views. LoadRecordsTask writes the matching *State flows.
     */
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
    /**
     * Also serves as the full-page threshold that keeps hasMore true.
     */
    val pageSize: Int = 20
    /**
     * Bumped on every loadPage; LoadRecordsTask drops results whose id no longer matches.
     */
    var latestRequestId: Int = 0

    fun loadPage(refresh: Boolean) {
        // Append loads are skipped while one is running or after the last page. A refresh always
        // proceeds and supersedes any load in flight.
        if (!refresh && (loadingState.value || !hasMoreState.value)) return
        val requestId = latestRequestId + 1
        latestRequestId = requestId
        loadingState.value = true
        viewModelScope.launch {
            LoadRecordsTask(this@RecordListViewModel, requestId, refresh).run()
        }
    }

    fun reset() {
        // Reset before loadPage, because the task reads pageNum when it builds the request.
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
}
