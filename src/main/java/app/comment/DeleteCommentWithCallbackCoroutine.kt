/*
 * Runs the request for a comment id and reports the result through emitString; onDone is invoked
 * only after success.
 */
package app.comment

import app.api.RequestType

internal suspend fun deleteCommentWithCallback(
    commentId: String,
    viewModel: WorkDetailViewModel,
    onDone: CallbackWrapper,
){
    runCatching { RequestType.CLAIM.requestAndNotifyAward(commentId) }
        .onSuccess {

            viewModel.emitString("删除成功")
            onDone.invoke()
        }
        .onFailure {
            viewModel.emitString(it.message ?: "删除失败")
        }
}
