/*
 * Fetches the cover image address for an article screen from the first row of a one-item list
 * request. Each mutable source flow is paired with a read-only StateFlow view of the same object,
 * so observers can watch it but not write to it. loadCoverUrl returns its result and writes none
 * of these flows.
 */
package app.article

import app.api.RemoteApi
import kotlinx.serialization.json.JsonObject
import app.ui.compose.ActionViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import util.JsonUtils.get
import util.JsonUtils.stringOr as optStringOrJsonNull

class ArticleCoverViewModel : ActionViewModel() {
    var workId: String? = null

    val coverUrlSource = MutableStateFlow<JsonObject?>(null)
    val coverUrl: StateFlow<JsonObject?> = coverUrlSource

    val rowsSource = MutableStateFlow<List<Any?>>(emptyList())
    val rows: StateFlow<List<Any?>> = rowsSource

    val pageSource = MutableStateFlow<List<Any?>>(emptyList())
    val pageCount: StateFlow<List<Any?>> = pageSource

    val totalSource = MutableStateFlow<List<Any?>>(emptyList())
    val total: StateFlow<List<Any?>> = totalSource

    val isLoadingSource = MutableStateFlow<List<Any?>>(emptyList())
    val isLoading: StateFlow<List<Any?>> = isLoadingSource

    suspend fun loadCoverUrl(): String? {
        // runCatching turns any exception from the request, or an empty rows list, into a null
        // first row instead of passing it to the caller.
        val first: JsonObject? =
            runCatching {
                RemoteApi
                    .fetchList(mapOf("pageNum" to "1", "pageSize" to "1"))
                    .rows
                    .firstOrNull()
            }.getOrNull()
        // A blank result is returned as null, so callers only need to check for null.
        return optStringOrJsonNull("", first?.let { get(it, "imageUrl") }).ifBlank { null }
    }
}
