/*
 * Calls one of two RequestType.CLAIM requests chosen by unfollow. On success it emits a text
 * matching that choice. On failure it calls onFailure and then emits the error message or a
 * fallback.
 */
package app.article

import app.api.RequestType

internal suspend fun followToggle(unfollow: Boolean, userId: String, viewModel: PublishViewModel, onFailure: () -> Unit) {
    runCatching { if (unfollow) RequestType.CLAIM.requestSilently(userId) else RequestType.CLAIM.fetchUserInfo(userId) }
        .onSuccess { viewModel.emitString(if (unfollow) "已取消关注" else "关注成功") }
        .onFailure {
            onFailure()
            viewModel.emitString(it.message ?: "操作失败")
        }
}
