/*
 * Sends one request chosen by the current follow state. It can also be launched directly as a
 * suspend block that takes a CoroutineScope; that form ignores the scope and delegates to the
 * no-argument invoke.
 */
package app.comment

import app.api.RequestType
import app.chat.ui.StateUpdateHandler
import app.ui.compose.ActionViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * 按当前状态发起切换请求；成功时以取反后的状态回调 onResult，失败时提示错误信息。
 */
internal class FollowActionCoroutine(
    private val wasFollowed: Boolean,
    private val userId: String,
    private val onResult: StateUpdateHandler,
    private val viewModel: ActionViewModel
) : suspend (CoroutineScope) -> Unit {
    /** Run as the launched block (StateLaunchAction's other kind). */
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        // runCatching catches every Throwable the request throws, so onResult runs only when the
        // request returned normally.
        runCatching {
            if (wasFollowed) RequestType.CLAIM.requestWithAward(userId) else RequestType.requestForCurrentUser(userId)
        }.onSuccess {
            onResult(!wasFollowed)
        }.onFailure {
            viewModel.emitString(it.message ?: "操作失败")
        }
    }
}
