/*
 * Holds a publish and comment screen's state as mutable flows, each mirrored by a read-only
 * StateFlow property that observers can collect without writing. Comment paging uses
 * commentPageNum with a fixed page size of 10. commentIsRefreshing starts true, so the first state
 * seen is refreshing. submitWork runs loadComments in viewModelScope, so the load is cancelled
 * when the view model is cleared.
 */
package app.article

import androidx.lifecycle.viewModelScope
import app.ui.compose.ActionViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject

/**
 * The mutable flows are also exposed through read-only StateFlow views.
 */
class PublishViewModel : ActionViewModel() {
    val draftState = MutableStateFlow<JsonObject?>(null)
    val commentsState = MutableStateFlow(emptyList<JsonObject>())
    val listState = MutableStateFlow<Map<String, List<JsonObject>>>(emptyMap())
    val commentTotalCount = MutableStateFlow(0)
    val commentIsRefreshing = MutableStateFlow(true)
    val loading = MutableStateFlow(false)
    /**
     * Mutable and starting at 1, unlike commentPageSize, which is fixed.
     */
    var commentPageNum = 1
    val commentPageSize = 10
    val filterState = MutableStateFlow<Map<String, Pair<Boolean, Int>>>(emptyMap())
    val sortState = MutableStateFlow(emptyList<JsonObject>())
    val searchKeywordState = MutableStateFlow("")

    val draft: StateFlow<JsonObject?> = draftState
    val page: StateFlow<List<JsonObject>> = commentsState
    val list: StateFlow<Map<String, List<JsonObject>>> = listState
    val count: StateFlow<Int> = commentTotalCount
    val refreshing: StateFlow<Boolean> = commentIsRefreshing
    val busy: StateFlow<Boolean> = loading
    val filter: StateFlow<Map<String, Pair<Boolean, Int>>> = filterState
    val sort: StateFlow<List<JsonObject>> = sortState
    val searchKeyword: StateFlow<String> = searchKeywordState

    /**
     * Starts null, and submitWork does not assign it.
     */
    var currentWorkId: String? = null

    fun submitWork(workId: String, remoteOnly: Boolean) {
        // Each call launches a separate coroutine. Earlier loads are not cancelled, so overlapping
        // calls can run concurrently.
        viewModelScope.launch { loadComments(workId, remoteOnly) }
    }
}
