/*
 * Loads the first page of up to 60 items, filtered by the view model's type when one is set,
 * stores it as the list, picks the selected index and starts a detail load for the id held in
 * viewModel.userId. A failure in any of these steps is emitted as an error message.
 */
package app.chat

import androidx.lifecycle.viewModelScope
import app.api.ApiService2
import kotlinx.coroutines.launch
import util.JsonUtils

class KnowledgeListLoader(
    private val viewModel: KnowledgeViewModel,
) {

    suspend fun load() {
        runCatching {
            // Paging values are sent as strings, and type is added only when it is not blank.
            val params = linkedMapOf<String, Any?>("pageNum" to "1", "pageSize" to "60")
            if (viewModel.type.isNotBlank()) {
                params["type"] = viewModel.type
            }
            val page = ApiService2.fetchPageByMap(params)
            viewModel.knowledgeListState.value = page.rows

            val currentKnowledgeId = viewModel.userId
            // Select the current item, or the first one when it is not in the page
            val index = page.rows.indexOfFirst {
                JsonUtils.getString("", JsonUtils.getField(it, "knowledgeId")) == currentKnowledgeId
            }
            // Falls back to 0 even when the page is empty.
            viewModel.selectedIndexState.value = if (index >= 0) index else 0
            // The detail load runs in its own coroutine, so load returns without waiting and its
            // failures are reported by KnowledgeDetailLoader.
            viewModel.viewModelScope.launch {
                KnowledgeDetailLoader(viewModel, currentKnowledgeId).load()
            }
        }.onFailure { viewModel.errorEvents.emit(it.message ?: "加载失败") }
    }
}
