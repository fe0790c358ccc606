/*
 * Sends one of two requests depending on isFollowed. It flips the state through onFollowChange
 * only on success and otherwise shows the error message or a fallback.
 */
package app.comment

import app.api.RequestType

internal suspend fun ToggleEnableLambda(
    isFollowed: Boolean,
    userId: String,
    onFollowChange: (Boolean) -> Unit,
    viewModel: CommentViewModel2,
) {
    val result = runCatching {
        if (isFollowed) {
            RequestType.CLAIM.requestWithAward(userId)
        } else {
            RequestType.requestForCurrentUser(userId)
        }
    }
    if (result.isSuccess) {
        onFollowChange(!isFollowed)
    }
    result.exceptionOrNull()?.let { viewModel.emitString(it.message ?: "操作失败") }
}
