package app.pet

import app.api.RequestType
import app.session.SessionManager
import kotlinx.coroutines.CoroutineScope

/**
 * Deletes the visit record [recordId] of a case (DispatchAction kind 14, after its dialog closed): on
 * success the message shows, the case's visits reload and [onDone] runs; a failure only shows its message.
 */
internal class DeleteRecordCoroutine(
    private val recordId: String,
    private val viewModel: DetailViewModel,
    private val onDone: () -> Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        runCatching { RequestType.KIND_SEVEN.dispatchByKind(recordId) }
            .onSuccess { resp ->
                viewModel.emitString(resp.msg ?: "记录已删除")
                SessionManager.refresh()
                viewModel.refresh()
                onDone()
            }
            .onFailure { viewModel.emitString(com.bumptech.glide.c_2.x0(it)) }
    }
}
