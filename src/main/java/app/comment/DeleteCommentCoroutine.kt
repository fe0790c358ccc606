/*
 * Runs the request for one comment id and, on success, removes every comment whose commentId
 * matches from both the top-level list and each parent's reply list, then lowers the count;
 * failure only emits a message.
 */
package app.comment

import app.api.RequestType
import app.util.CommonUtils

suspend fun deleteComment(
    viewModel: WorkDetailViewModel,
    commentId: String,
){
    runCatching { RequestType.CLAIM.fetchDetail(commentId) }
        .onSuccess {
            viewModel.emitString("删除成功")
            viewModel.commentsFlow.value =
                viewModel.commentsFlow.value.filterNot {
                    CommonUtils.isSettingEqual(it, "commentId", "", commentId)
                }
            viewModel.repliesFlow.value =
                viewModel.repliesFlow.value.mapValues { (_, replies) ->
                    replies.filterNot {
                        CommonUtils.isSettingEqual(it, "commentId", "", commentId)
                    }
                }

            // Clamped so a count already at 0 stays 0 instead of becoming -1.
            viewModel.commentCountFlow.value = (viewModel.commentCountFlow.value - 1).let { if (it < 0) 0 else it }
        }
        .onFailure {
            viewModel.emitString(it.message ?: "删除失败")
        }
}
