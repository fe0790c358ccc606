/*
 * Runs one of two current-user requests chosen by unfollow; on failure only, it calls onFailure
 * and then emits the error message or a fallback text.
 */
package app.article

import app.api.RequestType

internal suspend fun followRequest(unfollow: Boolean, userId: String, onFailure: LikeStateUpdater, viewModel: PublishViewModel) {
    runCatching { if (unfollow) RequestType.submitForCurrentUser(userId) else RequestType.fetchForCurrentUser(userId) }
        .onFailure {
            onFailure()
            viewModel.emitString(it.message ?: "操作失败")
        }
}
