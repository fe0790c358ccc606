/*
 * Sends a request for one comment id. On success it removes that comment from the view model's
 * loaded list and lowers the total count, so the list changes without a reload. On failure it only
 * shows a message.
 */
package app.comment

import app.api.RequestType
import app.util.CommonUtils

internal class DeleteCommentRunner(
    private val commentId: String,
    private val viewModel: CommentViewModel2,
) {
    /**
     * Must be called from a coroutine. runCatching turns any thrown error into the onFailure
     * branch instead of letting it escape.
     */
    suspend fun run() {
        runCatching {
            RequestType.CLAIM.fetchDetail(commentId)
        }.onSuccess {
            // The count is clamped so a count already at 0 stays 0 rather than going to -1.
            viewModel.showMessage("删除成功")
            // 从已加载的列表中移除
            viewModel.mutableDetailFlow.value = viewModel.mutableDetailFlow.value
                .filter { item -> !CommonUtils.isSettingEqual(item, "commentId", "", commentId) }
            // 更新总条数
            viewModel.mutablePageCountFlow.value =
                (viewModel.mutablePageCountFlow.value - 1).coerceAtLeast(0)
        }.onFailure { e ->
            viewModel.showMessage(e.message ?: "删除失败")
        }
    }
}
