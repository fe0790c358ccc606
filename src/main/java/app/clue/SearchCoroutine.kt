/*
 * Runs a trimmed keyword search for the first 20 results and passes the response data to the view
 * model to categorize, or emits the error text.
 */
package app.clue

import app.api.RequestType
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal class SearchCoroutine(private val keyword: String, private val viewModel: PetFilterViewModel) {
    suspend fun search() {
        val text = keyword.trim()
        // A blank keyword sends no request and emits nothing.
        if (text.isBlank()) return
        val result = runCatching {
            RequestType.CLAIM.postAlternate(
                buildJsonObject { put("searchContent", text); put("pageNum", 1); put("pageSize", 20) }
            )
        }
        result.onSuccess { viewModel.categorize(it.data as? JsonElement) }
        result.onFailure { viewModel.emitString(it.message ?: "搜索失败") }
    }
}
