/*
 * Sends status "0" for an item; if that request fails, adds one to the count for optimisticAction,
 * stores it as the user's vote and emits an error message, while success changes no local state.
 */
package app.chat

import app.api.ApiService2

class KnowledgeViewRecorder(
    private val knowledgeId: String,
    private val viewModel: KnowledgeViewModel,
    private val optimisticAction: String,
) {

    suspend fun record() {
        runCatching {
            ApiService2.updateKnowledgeStatus(knowledgeId, "0")
        }.onFailure {
            viewModel.adjustCount(delta = 1, knowledgeId = knowledgeId, action = optimisticAction)
            viewModel.userVotesState.value = viewModel.userVotesState.value + (knowledgeId to optimisticAction)
            viewModel.errorEvents.emit(it.message ?: "操作失败")
        }
    }
}
