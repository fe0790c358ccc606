package app.comment

import app.api.RequestType
import app.session.SessionManager

internal class DeleteWorkRunner(
    private val workId: String,
    private val viewModel: CommentViewModel2,
    private val callback: CallbackWrapper,
) {
    suspend fun run() {
        runCatching {
            RequestType.CLAIM.requestAndNotifyAward(workId)
        }.onSuccess {
            viewModel.showMessage("删除成功")
            SessionManager.refresh()
            // The callback runs only on success, after the message and session refresh.
            callback()
        }.onFailure { e ->
            viewModel.showMessage(e.message ?: "删除失败")
        }
    }
}
