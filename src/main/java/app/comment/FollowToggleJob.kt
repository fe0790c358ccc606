/*
 * Sends one of two CLAIM requests for the target, chosen by follow, and reports the result as a
 * string through the view model.
 */
package app.comment

import app.api.RequestType
import app.ui.compose.ActionViewModel
import kotlinx.coroutines.CoroutineScope

class FollowToggleJob(
    private val follow: Boolean,
    private val targetId: String,
    private val repository: ActionViewModel,
    private val onResult: (Boolean) -> Unit,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        runCatching {
            if (follow) {
                RequestType.CLAIM.requestSilently(targetId)
            } else {
                RequestType.CLAIM.fetchUserInfo(targetId)
            }
        }.onSuccess {
            repository.emitString(if (follow) "已取消关注" else "关注成功")
            // On success the callback gets the inverse of follow as the new state.
            onResult(!follow)
        }.onFailure {
            repository.emitString(it.message ?: "操作失败")
        }
    }
}
