/*
 * Sends one of two claim requests for a user, chosen by the follow flag, then reports through the
 * callback and a message on the view model.
 */
package app.clue

import app.api.RequestType

/** Follows or unfollows the user identified by [userId]. */
class FollowToggler(
    private val userId: String,
    private val follow: Boolean,
    private val callback: (Boolean) -> Unit,
    private val viewModel: PetFilterViewModel
) {
    suspend fun toggle() {
        // A blank id returns before any request, so neither the callback nor a message fires.
        if (userId.isBlank()) return
        runCatching {
            if (follow) RequestType.CLAIM.requestSilently(userId)
            else RequestType.CLAIM.fetchUserInfo(userId)
        }.onSuccess {
            callback(!follow)
            viewModel.emitString(if (!follow) "关注成功" else "已取消关注")
        }.onFailure { viewModel.emitString(it.message ?: "操作失败") }
    }
}
