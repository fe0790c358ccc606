/*
 * After a successful query, stores the engine's call records as the store's recent calls, then
 * completes the handler. A failure only reaches the handler and leaves the earlier list in place.
 */
package io.trtc.tuikit.atomicxcore.impl.call

import app.room.ErrorCallback
import com.tencent.cloud.tuikit.engine.call.TUICallDefine.CallRecords as EngineUserInfo
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.call.CallInfo

internal class InviteListCallback(
    private val callStore: CallStoreImpl,
    private val completionHandler: CompletionHandler?
) : ErrorCallback<List<EngineUserInfo>?> {
    override fun onError(code: Int, desc: String?) {
        completionHandler?.onFailure(code, desc.orEmpty())
    }

    override fun onSuccess(result: List<EngineUserInfo>?) {
        // A null or empty result clears the recent calls.
        val callRecords = result.orEmpty().map {
            // Each record yields a CallInfo that holds only its converted media type and an empty
            // invitee set.
            CallInfo().apply {
                this.inviteeIds = LinkedHashSet()
                this.mediaType = CallConverter.toCallMediaType(it.mediaType)
            }
        }
        callStore.recentCallsFlow.value = LinkedHashSet(callRecords)
        completionHandler?.onSuccess()
    }
}
