/*
 * Sends one of two current-user requests to a URL, chosen by isMember, then reports the inverted
 * flag on success or shows the error message on failure.
 */
package app.comment

import app.api.RequestType
import app.chat.ui.StateUpdateHandler
import kotlinx.coroutines.CoroutineScope

class ToggleRequestCoroutine(
    private val isMember: Boolean,
    private val url: String,
    private val onResult: StateUpdateHandler,
    private val viewModel: WorkDetailViewModel
) : suspend (CoroutineScope) -> Unit {

    /** Run as the launched block (StateLaunchAction kind 0). */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // A thrown exception becomes a failed Result here, so exactly one of the two branches
        // below runs.
        val response = kotlin.runCatching {
            if (isMember) {
                RequestType.submitForCurrentUser(url)
            } else {
                RequestType.fetchForCurrentUser(url)
            }
        }
        // 如果操作成功，回调切换后的状态
        response.onSuccess {
            onResult.invoke(!isMember)
        }
        response.exceptionOrNull()?.let { // 操作失败，显示错误信息
            // A null exception message falls back to the fixed failure text.
            viewModel.showError(it.message ?: "操作失败")
        }
    }
}
