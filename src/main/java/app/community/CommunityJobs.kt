package app.community

import app.api.RequestType
import app.comment.FollowToggleJob
import app.comment.WorkDetailViewModel
import app.ui.compose.ActionViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The messages of a user's page whose follow switch PetCollectFlowTask kind 4 sends. */
class UserProfileViewModel : ActionViewModel()

/** Likes the work [workId], or takes the like back when [wasOn]; [callback] gets the switch's new value once accepted. */
class LikeWorkJob(
    private val wasOn: Boolean,
    private val workId: String,
    private val vm: WorkDetailViewModel,
    private val callback: (Any?) -> Unit,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        runCatching { RequestType.CLAIM.likeWork(workId, "") }
            .onSuccess { callback(!wasOn) }
            .onFailure { vm.emitString(it.message ?: "操作失败") }
    }
}

/** Follows [userId], or unfollows when [wasOn]: app.comment.FollowToggleJob's requests and messages; [callback] gets the new value. */
class FollowUserJob(
    private val wasOn: Boolean,
    private val userId: String,
    private val vm: UserProfileViewModel,
    private val callback: (Any?) -> Unit,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = FollowToggleJob(wasOn, userId, vm, callback)(scope)
}
