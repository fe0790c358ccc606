package app.comment

import app.api.RequestType
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * WorkLoadAction 0's block, launched when a feed page is shown: records that the user viewed the work [workId] of
 * [userId] (RequestType.submitWorkRecord, ugc/workRecord/add); a failure goes to the page's messages.
 */
internal class LiveStoreInitializer(
    private val viewModel: PerIndexViewModel,
    private val workId: String,
    private val userId: String,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        runCatching { RequestType.CLAIM.submitWorkRecord(workId, userId) }
            .onFailure { viewModel.emitString(it.message ?: "操作失败") }
    }
}

/** WorkLoadAction 1's block: RemoteCallLambda(keyword) for the work [workId], as a launched block. */
internal class RemoteCallLambda(
    private val workId: String,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = RemoteCallLambda(workId)
}
