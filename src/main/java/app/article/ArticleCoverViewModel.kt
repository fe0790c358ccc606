package app.article

import app.api.RemoteApi
import app.json.JsonObject
import app.ui.compose.ActionViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import util.get
import util.optStringOrJsonNull

class ArticleCoverViewModel : ActionViewModel() {
    var workId: String? = null

    private val _coverUrl = MutableStateFlow<String?>(null)
    val coverUrl: StateFlow<String?> = _coverUrl

    private val _rows = MutableStateFlow<List<Any?>>(emptyList())
    val rows: StateFlow<List<Any?>> = _rows

    private val _pageCount = MutableStateFlow<List<Any?>>(emptyList())
    val pageCount: StateFlow<List<Any?>> = _pageCount

    private val _total = MutableStateFlow<List<Any?>>(emptyList())
    val total: StateFlow<List<Any?>> = _total

    private val _isLoading = MutableStateFlow<List<Any?>>(emptyList())
    val isLoading: StateFlow<List<Any?>> = _isLoading

    /**
     * This returns null when the request fails, when no row comes back, or when imageUrl is blank.
     */
    suspend fun loadCoverUrl(): String? {
        val first: JsonObject? =
            runCatching {
                // A page size of 1 is enough because only the first row's image is used.
                RemoteApi
                    .fetchList(mapOf("pageNum" to "1", "pageSize" to "1"))
                    .rows
                    .firstOrNull()
            }.getOrNull()
        // A blank string becomes null, so callers test for a single empty case.
        return optStringOrJsonNull("", first?.let { get(it, "imageUrl") }).ifBlank { null }
    }
}
