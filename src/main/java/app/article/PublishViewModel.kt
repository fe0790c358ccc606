package app.article

import androidx.lifecycle.viewModelScope
import app.ui.compose.ActionViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Private mutable flows are exposed only through read-only StateFlow views.
 */
class PublishViewModel : ActionViewModel() {
    private val draftState = MutableStateFlow<FeedState.Ready?>(null)
    private val pageState = MutableStateFlow(emptyList<ArchivesCase>())
    private val listState = MutableStateFlow<Map<String, FeedSnapshot>>(emptyMap())
    private val countState = MutableStateFlow(0)
    /**
     * This starts true, so the screen shows loading before the first fetch.
     */
    private val refreshingState = MutableStateFlow(true)
    private val busyState = MutableStateFlow(false)
    private var pageIndex = 1
    private val pageSize = 10
    private val filterState = MutableStateFlow<Map<String, Any>>(emptyMap())
    private val sortState = MutableStateFlow(emptyList<FeedSnapshot>())
    private val searchKeywordState = MutableStateFlow("")

    val draft: StateFlow<FeedState.Ready?> = draftState
    val page: StateFlow<List<ArchivesCase>> = pageState
    val list: StateFlow<Map<String, FeedSnapshot>> = listState
    val count: StateFlow<Int> = countState
    val refreshing: StateFlow<Boolean> = refreshingState
    val busy: StateFlow<Boolean> = busyState
    val filter: StateFlow<Map<String, Any>> = filterState
    val sort: StateFlow<List<FeedSnapshot>> = sortState
    val searchKeyword: StateFlow<String> = searchKeywordState

    var currentWorkId: String? = null

    /**
     * Each call starts a new coroutine in viewModelScope, so repeated calls can overlap; all are
     * cancelled when the ViewModel is cleared.
     */
    fun submitWork(workId: String, remoteOnly: Boolean) {
        viewModelScope.launch { loadComments(workId, this@PublishViewModel, remoteOnly) }
    }
}
