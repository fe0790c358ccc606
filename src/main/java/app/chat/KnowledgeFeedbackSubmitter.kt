/*
 * Sends a vote to the server after the view model has already applied it locally, and on failure
 * undoes it: the optimistic count is taken back, the earlier vote's count restored, the vote map
 * reset and an error message emitted.
 */
package app.chat

import app.api.ApiService2

class KnowledgeFeedbackSubmitter(
    private val knowledgeId: String,
    private val action: String,
    private val viewModel: KnowledgeViewModel,
    private val previousAction: String?,
    private val optimisticAction: String,
) {

    suspend fun submit() {
        runCatching {
            ApiService2.updateKnowledgeStatus(knowledgeId, action)
        }.onFailure {
            // Any optimisticAction other than "helpful" is rolled back as unhelpful.
            if (optimisticAction == "helpful") {
                viewModel.adjustCount(delta = -1, knowledgeId = knowledgeId, action = "helpful")
            } else {
                viewModel.adjustCount(delta = -1, knowledgeId = knowledgeId, action = "unhelpful")
            }
            // Example: switching from helpful to unhelpful and failing gives unhelpful -1, helpful
            // +1 and a stored vote of helpful again; any other non-null previousAction restores no
            // count.
            if (previousAction == "helpful") {
                viewModel.adjustCount(delta = 1, knowledgeId = knowledgeId, action = "helpful")
            } else if (previousAction == "unhelpful") {
                viewModel.adjustCount(delta = 1, knowledgeId = knowledgeId, action = "unhelpful")
            }
            // Null means there was no earlier vote, so the entry is removed rather than set.
            if (previousAction == null) {
                viewModel.userVotesState.value = viewModel.userVotesState.value - knowledgeId
            } else {
                viewModel.userVotesState.value = viewModel.userVotesState.value + (knowledgeId to previousAction)
            }
            viewModel.errorEvents.emit(it.message ?: "操作失败")
        }
    }
}
