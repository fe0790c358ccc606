/*
 * Handles the engine's reply to starting a call with a list of invitees. A failure clears call
 * state and reports the error. Success takes device focus, builds new call info with the local
 * user as inviter, and marks that user Waiting in selfInfoFlow and in the participant set. It then
 * notifies listeners and the handler.
 */
package io.trtc.tuikit.atomicxcore.impl.call

import app.room.ActionCallback
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.call.CallInfo
import io.trtc.tuikit.atomicxcore.api.call.CallMediaType
import io.trtc.tuikit.atomicxcore.api.call.CallParams
import io.trtc.tuikit.atomicxcore.api.call.CallParticipantStatus
import io.trtc.tuikit.atomicxcore.api.device.DeviceFocusOwner
import io.trtc.tuikit.atomicxcore.api.device.DeviceStore
import kotlinx.coroutines.flow.update

internal class VideoCallStartCallback(
    private val callStore: CallStoreImpl,
    private val completionHandler: CompletionHandler?,
    private val inviteeIds: List<String>,
    private val mediaType: CallMediaType,
    private val callParams: CallParams?
) : ActionCallback {
    override fun onError(code: Int, desc: String?) {
        CallStoreImpl.resetState(callStore)
        completionHandler?.onFailure(code, desc.orEmpty())
    }

    override fun onSuccess() {
        DeviceStore.shared().setFocus(DeviceFocusOwner.CALL)
        // The local id is read first so it can be recorded as the inviter.
        val userId = callStore.selfInfoFlow.value.id

        callStore.callInfoFlow.value = CallInfo().apply {
            this.inviteeIds = LinkedHashSet(this@VideoCallStartCallback.inviteeIds)
            this.mediaType = this@VideoCallStartCallback.mediaType
            this.inviterId = userId
            // roomId and chatGroupId are set only when callParams and that value are non-null;
            // otherwise CallInfo's defaults stay.
            callParams?.roomId?.let { this.roomId = it }
            callParams?.chatGroupId?.let { this.chatGroupId = it }
        }

        // Unlike the audio start path, which uses Accept, the local user starts as Waiting here.
        callStore.selfInfoFlow.update {
            it.copy(status = CallParticipantStatus.Waiting)
        }
        CallStoreImpl.updateParticipantStatus(
            callStore,
            callStore.selfInfoFlow.value.id,
            CallParticipantStatus.Waiting
        )

        callStore.listenerRegistry.notify { it.onCallStarted("", mediaType) }
        completionHandler?.onSuccess()
    }
}
