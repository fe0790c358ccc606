package app.article

import app.ui.compose.ActionViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.json.JsonObject

/**
 * A paged list under tabs (the holder `c_2.F` is handed one, and its tab chips are
 * PagerItemContent's kind 4): loadFirstPage fills [itemsState] from page 1 and, on the first tab, the
 * five featured rows (showType 1) into [listState]; loadMoreComments adds the next page; a tab chosen
 * (ListActionHandler kind 10) sets [selectedTab] and loads again. The jobs read some values under
 * a second name (rowsFlow, loadingFlow, pageNum, countState), which stand for the same ones here.
 */
class CommentListViewModel : ActionViewModel() {
    val selectedTab = MutableStateFlow(0)
    val itemsState = MutableStateFlow<List<JsonObject>>(emptyList())
    val listState = MutableStateFlow<List<JsonObject>>(emptyList())
    val loadingState = MutableStateFlow(false)
    val hasMoreState = MutableStateFlow(true)
    val pageSize = 10
    var page = 1

    val rowsFlow get() = itemsState
    val loadingFlow get() = loadingState
    val countState get() = selectedTab
    var pageNum: Int
        get() = page
        set(value) { page = value }

    /** The query of page [page] under the tab chosen. */
    fun buildParams(page: Int): Map<String, Any?> =
        mapOf("pageNum" to page.toString(), "pageSize" to pageSize.toString(), "type" to selectedTab.value.toString())
}

/** The first page's load as a coroutine body (ListActionHandler launches it once a tab is chosen). */
fun PageLoader(viewModel: CommentListViewModel): suspend CoroutineScope.() -> Unit = { loadFirstPage(viewModel) }

/** The first page's load, as EmptyCheckCoroutine starts it. */
suspend fun CommentListViewModel.PageLoader() = loadFirstPage(this)
