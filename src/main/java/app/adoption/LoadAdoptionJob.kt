/*
 * Loads adoption rows for the adoptionId in requestData into the view model. It first records the
 * id as lastQuery, then raises the refreshing flag around the ApiService call. Afterwards it
 * publishes the JSON object rows, or an empty list.
 */
package app.adoption

import app.api.ApiService
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonArray
import util.JsonUtils
import kotlinx.coroutines.CoroutineScope
import app.adoption.PetListViewModel

class LoadAdoptionJob(
    private val requestData: JsonObject,
    private val viewModel2: PetListViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val userId = JsonUtils.asString("", JsonUtils.get(requestData, "adoptionId"))
        if (userId.isBlank()) {
            viewModel2.showError("数据异常")
            return
        }
        viewModel2.lastQuery = userId
        viewModel2.refreshing.value = true
        val result = runCatching { ApiService.queryRows(userId) }
        // This flag is cleared before the result is inspected, so it resets on both success and
        // failure.
        viewModel2.refreshing.value = false
        result.onSuccess { response ->
            val rows = response["rows"]
            if (rows is JsonArray) {
                // Entries of rows that are not JSON objects are dropped silently.
                val object_ = rows.mapNotNull { it as? JsonObject }
                viewModel2.items.value = object_
            } else {
                viewModel2.items.value = emptyList<Any?>()
            }
        }
        // A successful call returns here; a failure shows its message, or a fallback text, and
        // empties the list.
        val e = result.exceptionOrNull() ?: return
        viewModel2.showError(e.message ?: "加载失败")
        viewModel2.items.value = emptyList<Any?>()
    }
}
