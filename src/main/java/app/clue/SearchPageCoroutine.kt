/*
 * Loads search results for the selected tab. The tab index is stored first, then a non-blank
 * trimmed keyword drives either a user lookup for tab 1 or the categorized search for any other
 * tab, and errors are emitted as text.
 */
package app.clue

import app.api.ApiRepository
import app.api.RequestType
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal class SearchPageCoroutine(private val viewModel: PetFilterViewModel, private val pageNum: Int, private val keyword: String) {
    suspend fun load() {
        // This is stored before the blank check, so the tab selection changes even when no search
        // runs.
        viewModel.selectedIndexState.value = pageNum
        val text = keyword.trim()
        if (text.isBlank()) return
        if (pageNum != 1) {
            val result = runCatching {
                // The body always asks for page 1 with 20 results, whatever the tab index.
                RequestType.CLAIM.postAlternate(
                    buildJsonObject { put("searchContent", text); put("pageNum", 1); put("pageSize", 20) }
                )
            }
            result.onSuccess { viewModel.categorize(it.data as? JsonElement) }
            result.onFailure { viewModel.emitString(it.message ?: "搜索失败") }
        } else {
            // The first tab fills only the user list and clears the others.
            runCatching {
                ApiRepository.fetchDataByString(text)
            }.onSuccess { data ->
                val users = (data.get("rows") as? JsonArray)?.mapNotNull { it as? JsonObject } ?: emptyList()
                viewModel.userState.value = users
                viewModel.workState.value = emptyList()
                viewModel.crowdTestingState.value = emptyList()
                viewModel.adoptionState.value = emptyList()
                viewModel.loadingState.value = false
            }.onFailure { viewModel.emitString(it.message ?: "搜索失败") }
        }
    }
}
