/*
 * Copies the pager's current page into the view model's selection. If the knowledge entry at that
 * index has a non-blank knowledgeId, it starts KnowledgeDetailLoader for it. Nothing happens when
 * items is empty or the page already matches selectedIndexState.
 */
package app.chat

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import util.JsonUtils
import app.util.StringUtils

internal class SelectKnowledgeJob(
    private val viewModel: KnowledgeViewModel,
    private val listState: PagerState,
    private val items: MutableState<List<JsonObject>>,
) {
    suspend fun run() {
        if (items.value.isNotEmpty() && listState.currentPage != viewModel.selectedIndexState.value) {
            val index = listState.currentPage
            viewModel.selectedIndexState.value = index
            // The index comes from the pager but is looked up in knowledgeListState. getOrNull
            // yields null for an index past its end, so nothing loads in that case.
            viewModel.knowledgeListState.value.getOrNull(index)?.let { selected ->
                val knowledgeId = JsonUtils.getStringOrDefault(
                    "",
                    JsonUtils.getElement(selected, "knowledgeId")
                )
                if (!StringUtils.isBlank(knowledgeId)) {
                    // The load runs as a child of viewModelScope, not of this job's coroutine, so
                    // it is not tied to this call.
                    viewModel.viewModelScope.launch {
                        KnowledgeDetailLoader(viewModel, knowledgeId).load()
                    }
                }
            }
        }
    }
}
