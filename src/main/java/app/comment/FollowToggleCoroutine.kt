/*
 * Wraps one request for a user in a suspend call and reports the result through the view model's
 * string messages and a list-update callback.
 */
package app.comment

import app.api.RequestType
import app.ui.compose.ActionViewModel
import app.chat.ui.ListUpdateHandler

/**
 * 关注/取消关注请求；成功时先提示结果再以新的关注状态回调 onResult，失败时提示错误信息。
 */
internal class FollowToggleCoroutine(
    private val isUnfollow: Boolean,
    private val userId: String,
    private val viewModel: ActionViewModel,
    private val onResult: ListUpdateHandler
) {
    suspend operator fun invoke() {
        runCatching {
            if (isUnfollow) RequestType.CLAIM.requestSilently(userId) else RequestType.CLAIM.fetchUserInfo(userId)
        }.onSuccess {
            // The message is emitted before onResult, so it still appears if the callback throws.
            viewModel.emitString(if (isUnfollow) "已取消关注" else "关注成功")
            onResult(!isUnfollow)
        }.onFailure {
            viewModel.emitString(it.message ?: "操作失败")
        }
    }
}
