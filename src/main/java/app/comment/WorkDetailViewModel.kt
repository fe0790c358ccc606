/*
 * Holds the state of a work detail screen as state flows: the detail, comments, authors, tags,
 * events, the total count, and the loading, paging and error flags. Each private mutable flow is
 * exposed read-only, while a set of aliases hands the same mutable flows to loaders and comment
 * actions so they can write them directly. requestWork starts a LoadWorkPageJob in the view model
 * scope with this instance, the work id and the force flag.
 */
package app.comment

import androidx.lifecycle.viewModelScope
import app.ui.compose.ActionViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class WorkDetailViewModel : ActionViewModel() {
    //当前查看的作品ID
    var currentWorkId: String? = null

    private val _workDetail = MutableStateFlow<WorkDetailItem?>(null)
    val workDetail: StateFlow<WorkDetailItem?> = _workDetail

    private val _comments = MutableStateFlow<List<CommentUiItem>>(emptyList())
    val comments: StateFlow<List<CommentUiItem>> = _comments

    private val _authorMap = MutableStateFlow<Map<String, WorkDetailAuthor>>(emptyMap())
    val authorMap: StateFlow<Map<String, WorkDetailAuthor>> = _authorMap

    private val _totalComments = MutableStateFlow(0)
    val totalComments: StateFlow<Int> = _totalComments

    private val _isLoading = MutableStateFlow(false)
    /**
     * isLoading is typed as mutable, so outside code can set it, unlike the other public flows.
     */
    val isLoading: MutableStateFlow<Boolean> = _isLoading

    private val _hasMoreComments = MutableStateFlow(true)
    val hasMoreComments: StateFlow<Boolean> = _hasMoreComments

    private val _loadError = MutableStateFlow(false)
    val loadError: StateFlow<Boolean> = _loadError

    //分页参数
    var pageNum = 1
    /**
     * Pages are one-based, starting from pageNum = 1, with a fixed size of 10 items.
     */
    val pageSize = 10

    private val _tags = MutableStateFlow<Map<String, WorkDetailTag>>(emptyMap())
    val tags: StateFlow<Map<String, WorkDetailTag>> = _tags

    private val _eventInfo = MutableStateFlow<List<EventItem>>(emptyList())
    val eventInfo: StateFlow<List<EventItem>> = _eventInfo

    //刷新状态
    private val _isRefreshing = MutableStateFlow(false)

    // The names the loaders, the comment actions and the screen use for the flows above.
    val rows get() = _comments
    /**
     * These aliases return the same flow objects, so writing rows, commentsFlow or rowsFlow
     * changes what comments emits.
     */
    val commentsFlow get() = _comments
    val total get() = _totalComments
    val commentCountFlow get() = _totalComments
    val canLoadMore get() = _hasMoreComments
    val detailState get() = _workDetail
    /**
     * selectedWorkId delegates to currentWorkId, so setting either one changes both.
     */
    var selectedWorkId: String? by this::currentWorkId
    /**
     * repliesFlow, sending, hidden and commentLikeStates are standalone flows with no private
     * counterpart.
     */
    val repliesFlow = MutableStateFlow<Map<String, List<CommentUiItem>>>(emptyMap())
    val rowsFlow get() = _comments
    val sending = MutableStateFlow(false)
    val hidden = MutableStateFlow(false)
    // commentId -> (liked, like count) set by a like before the list reloads
    val commentLikeStates = MutableStateFlow<Map<String, Pair<Boolean, Int>>>(emptyMap())

    /**
     * Each call launches a new job in viewModelScope, and that job is cancelled when the view
     * model is cleared.
     */
    fun requestWork(workId: String, force: Boolean) {
        viewModelScope.launch {
            LoadWorkPageJob(this@WorkDetailViewModel, force, workId).run()
        }
    }
}
