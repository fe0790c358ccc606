/*
 * Deletes one record through request kind seven and reports the outcome as a string on the view
 * model, whether the request succeeds or throws.
 */
package app.ui.compose2

import app.api.RequestType
import app.session.SessionManager
import kotlinx.serialization.json.JsonObject
import kotlinx.coroutines.CoroutineScope

internal class DeleteRecordCoroutine(
    private val recordId: JsonObject,
    private val handler: RecordsViewModel,
    private val clickHandler: () -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = runCatching {
            RequestType.KIND_SEVEN.dispatchByKind(getRecordId(recordId).toString())
        }
        // On success the order is fixed: the message is emitted, the session refresh runs, and
        // only then does the click callback fire; a failure skips both.
        result.onSuccess { resp ->
            val msg = resp.msg ?: "记录已删除"
            handler.emitString(msg)
            SessionManager.refresh()
            clickHandler.invoke()
        }
        result.exceptionOrNull()?.let {
            handler.emitString(com.bumptech.glide.c_2.x0(it))
        }
    }
}
