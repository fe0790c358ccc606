/*
 * Dispatches one request for name and reports the result as a string event. On success it emits
 * the response message or a fallback, notifies SessionManager and then runs action. On failure it
 * emits only text built from the error.
 */
package app.pet

import app.api.RequestType
import app.profile.ActionRunner
import app.session.SessionManager
import com.bumptech.glide.c_2

internal class FetchResultTask(
    private val name: String,
    private val repository: TimedEvent,
    private val action: ActionRunner,
) {
    suspend fun run() {
        runCatching {
            RequestType.KIND_4.dispatchByKind(
                name
            )
        }.onSuccess { response ->
            repository.emitString(response.msg ?: "已删除")
            SessionManager.notifyChanged()
            action.invoke()
        }.onFailure {
            repository.emitString(c_2.x0(it))
        }
    }
}
