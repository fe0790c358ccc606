/*
 * Fetches the first page of up to ten replies for a parent id and stores them in repliesFlow under
 * that id, replacing any earlier entry.
 */
package app.comment

import app.api.RequestType
import kotlin.coroutines.cancellation.CancellationException

suspend fun loadCommentPage(
    parentId: String,
    viewModel: WorkDetailViewModel,
) {
    runCatching { RequestType.CLAIM.listPage(parentId, pageNum = 1, pageSize = 10) }
        .onSuccess { response ->
            viewModel.repliesFlow.value += parentId to response.rows
        }
        .onFailure {
            // Rethrown so coroutine cancellation propagates rather than showing an error message.
            if (it is CancellationException) throw it
            viewModel.emitString(it.message ?: "展开失败")
        }

}
