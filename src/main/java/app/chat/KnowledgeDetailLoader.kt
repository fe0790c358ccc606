/*
 * Fetches one item's detail at most once, caching it in the view model's map keyed by id, then
 * seeds the user's vote from the server's userActionStatus unless a local vote already exists.
 * Failures are emitted through errorEvents instead of thrown.
 */
package app.chat

import app.api.ApiService2
import util.JsonUtils

class KnowledgeDetailLoader(
    private val viewModel: KnowledgeViewModel,
    private val knowledgeId: String,
) {

    suspend fun load() {
        // A cached id returns at once without a request.
        if (viewModel.knowledgeDetailsState.value.containsKey(knowledgeId)) return
        runCatching {
            ApiService2.fetchKnowledgeDetail(mapOf("knowledgeId" to knowledgeId))
        }.onSuccess { detail ->
            viewModel.knowledgeDetailsState.value = viewModel.knowledgeDetailsState.value + (knowledgeId to detail)
            // Take the user's earlier vote from the server unless one is already known locally
            if (!viewModel.userVotesState.value.containsKey(knowledgeId)) {
                // 1 maps to helpful and 2 to unhelpful; 0, the default, or any other value records
                // no vote.
                when (JsonUtils.getInt(JsonUtils.getField(detail, "userActionStatus"), 0)) {
                    1 -> viewModel.userVotesState.value = viewModel.userVotesState.value + (knowledgeId to "helpful")
                    2 -> viewModel.userVotesState.value = viewModel.userVotesState.value + (knowledgeId to "unhelpful")
                }
            }
        }.onFailure {
            viewModel.errorEvents.emit(it.message ?: "加载详情失败")
        }
    }
}
