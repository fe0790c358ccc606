package app.comment

import app.api.WorkApi
import app.session.SessionManager

// The post page's view model (DispatchAction kind 5 hands it), the work deleted through the work's DELETE.
internal class DeleteWorkRunner(
    private val workId: String,
    private val viewModel: WorkDetailViewModel,
    private val callback: CallbackWrapper,
) {
    suspend fun run() {
        runCatching {
            WorkApi.instance.deleteWork(workId)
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
