/*
 * Loads a pet list for the current tab and search text and publishes rows only from the newest
 * call. Each fetchPage call takes a new number from a shared counter; when the response arrives,
 * that number and the tab must still match before rows change. Failures show a message only for
 * the newest call.
 */
package app.adoption

import app.api.ApiService
import app.ui.compose.ActionViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import app.util.StringUtils

class PetListViewModel : ActionViewModel() {
    private var pageNum: Int = 0
    var loading: Boolean = false

    val tabType: MutableStateFlow<Int> = MutableStateFlow(0)
    val searchQuery: MutableStateFlow<String> = MutableStateFlow("")
    val rows: MutableStateFlow<List<*>> = MutableStateFlow(emptyList<Any?>())
    val items: MutableStateFlow<List<*>> = MutableStateFlow(emptyList<Any?>())
    val refreshing: MutableStateFlow<Boolean> = MutableStateFlow(false)
    var lastQuery: String = ""
    val empty: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val error: MutableStateFlow<Any?> = MutableStateFlow(null)
    val hasMore: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val favorites: MutableStateFlow<List<*>> = MutableStateFlow(emptyList<Any?>())
    val selected: MutableStateFlow<Any?> = MutableStateFlow(null)
    val selectedItem: MutableStateFlow<Any?> = MutableStateFlow(null)

    suspend fun fetchPage() {
        this.pageNum++
        val page = this.pageNum
        val tab = this.tabType.value
        // Blank search text is left out of the query entirely.
        val query = buildMap<String, String> {
            put("pageNum", "1")
            put("pageSize", "20")
            if (!StringUtils.isBlank(this@PetListViewModel.searchQuery.value)) {
                put("searchContent", this@PetListViewModel.searchQuery.value)
            }
        }
        val result = runCatching {
            // Tab 0 uses fetchPage; tab 1 sends type "1" to listPage, and every other tab value
            // sends type "0", each on a copy of the query map.
            when (tab) {
                0 -> ApiService.fetchPage(query)
                1 -> ApiService.listPage(query + Pair("type", "1"))
                else -> ApiService.listPage(query + Pair("type", "0"))
            }
        }
        // Results of a request that was superseded by a newer one are ignored
        result.onSuccess { e ->
            if (page == this.pageNum && tab == tabType.value) {
                rows.value = e.rows
            }
        }
        result.onFailure { e ->
            if (e is CancellationException) throw e
            // Unlike the success path, the tab is not checked here, so a failure after a tab
            // switch is still shown if no later call began.
            if (page == this.pageNum) {
                emitString(e.message ?: "加载失败")
            }
        }
    }
}
