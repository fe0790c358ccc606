/*
 * Handles the engine's reply to starting an audio call. A failure clears the store's call state
 * and passes the code and description to the handler. Success claims device focus, installs new
 * call info for this call id, marks the local user Accept in selfInfoFlow and in the participant
 * set, then notifies listeners and the handler, in that order.
 */
package io.trtc.tuikit.atomicxcore.impl.call

import app.room.ActionCallback
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.call.CallInfo
import io.trtc.tuikit.atomicxcore.api.call.CallMediaType
import io.trtc.tuikit.atomicxcore.api.call.CallParticipantStatus
import io.trtc.tuikit.atomicxcore.api.device.DeviceFocusOwner
import io.trtc.tuikit.atomicxcore.api.device.DeviceStore
import kotlinx.coroutines.flow.update

internal class AudioCallStartCallback(
    private val callStore: CallStoreImpl,
    private val completionHandler: CompletionHandler?,
    private val callId: String
) : ActionCallback {
    /**
     * Listeners are not told on failure; only the handler, if any, sees the code, with a null
     * description given as an empty string.
     */
    override fun onError(code: Int, desc: String?) {
        CallStoreImpl.resetState(callStore)
        completionHandler?.onFailure(code, desc.orEmpty())
    }

    override fun onSuccess() {
        DeviceStore.shared().setFocus(DeviceFocusOwner.CALL)

        // A new CallInfo replaces the previous value rather than copying it, so only the call id
        // and the audio media type are set here.
        callStore.callInfoFlow.value = CallInfo().apply {
            this.callId = this@AudioCallStartCallback.callId
            this.mediaType = CallMediaType.Audio
        }

        callStore.selfInfoFlow.update {
            it.copy(status = CallParticipantStatus.Accept)
        }
        CallStoreImpl.updateParticipantStatus(
            callStore,
            callStore.selfInfoFlow.value.id,
            CallParticipantStatus.Accept
        )
        callStore.listenerRegistry.notify { it.onCallStarted(callId, CallMediaType.Audio) }
        completionHandler?.onSuccess()
    }
}
