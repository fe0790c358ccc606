/*
 * Holds comment-screen state in mutable flows, each exposed through a read-only StateFlow view;
 * extension coroutines such as the list loader write the mutable side directly.
 */
package app.article

import app.api.ApiService2
import kotlinx.serialization.json.JsonObject
import app.ui.compose.ActionViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class CommentViewModel : ActionViewModel() {
    val detailFlow = MutableStateFlow<JsonObject?>(null)
    val detail: StateFlow<JsonObject?> = detailFlow
    val itemsFlow = MutableStateFlow<List<Any>>(emptyList())
    val items: StateFlow<List<Any>> = itemsFlow
    val rowsFlow = MutableStateFlow<List<Any>>(emptyList())
    val rows: StateFlow<List<Any>> = rowsFlow
    val loadingFlow = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = loadingFlow
    var currentId: String? = null

    /**
     * Any exception from the request, or a result that is not a JsonObject, yields null instead of
     * propagating.
     */
    suspend fun fetchDetail(id: String): JsonObject? = runCatching { ApiService2.fetchDataOrEmpty(id) as JsonObject }.getOrNull()
}
