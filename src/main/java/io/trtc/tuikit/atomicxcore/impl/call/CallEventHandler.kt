/*
 * Turns call-engine observer events into updates on the shared CallStoreImpl flows. A received
 * call seeds the caller and callees as Waiting, joins move users to Accept, and leave, busy,
 * reject and no-response remove them. onCallBegin marks the local user accepted, stamps the start
 * time and posts a duration ticker to a background HandlerThread that the store creates once and
 * then keeps. An ended call, a call that never connected, being kicked offline and an expired
 * signature all finish with CallStoreImpl.resetState.
 */
package io.trtc.tuikit.atomicxcore.impl.call

import android.os.Handler
import android.os.HandlerThread
import com.tencent.cloud.tuikit.engine.call.TUICallDefine.CallEndReason as EngineCallEndReason
import com.tencent.cloud.tuikit.engine.call.TUICallDefine.CallObserverExtraInfo as EngineCallInfo
import com.tencent.cloud.tuikit.engine.call.TUICallDefine.MediaType as EngineMediaType
import com.tencent.cloud.tuikit.engine.call.TUICallObserver
import com.tencent.trtc.TRTCCloudDef
import io.trtc.tuikit.atomicxcore.api.call.CallInfo
import io.trtc.tuikit.atomicxcore.api.call.CallParticipantStatus
import io.trtc.tuikit.atomicxcore.api.device.DeviceFocusOwner
import io.trtc.tuikit.atomicxcore.api.device.DeviceStore
import io.trtc.tuikit.atomicxcore.api.device.NetworkQuality
import kotlinx.coroutines.flow.update

internal class CallEventHandler(private val callStore: CallStoreImpl) : TUICallObserver() {
    override fun onCallBegin(callId: String?, mediaType: EngineMediaType?, info: EngineCallInfo?) {
        CallLogger.info("onCallBegin, callId: $callId mediaType: $mediaType info: $info")
        // Inviter and chat group are kept, a null callId becomes "", and startTime is taken
        // from the local clock when the call begins.
        callStore.callInfoFlow.update {
            it.copy(
                callId = callId ?: "",
                mediaType = CallConverter.toCallMediaType(mediaType),
                startTime = System.currentTimeMillis()
            )
        }

        // The self entry is found by comparing ids with selfInfoFlow, and every other participant
        // is kept as is. Rebuilding into a LinkedHashSet keeps the iteration order.
        callStore.participantsFlow.update { list ->
            list.map { participant ->
                if (participant.id == callStore.selfInfoFlow.value.id) {
                    participant.copy(status = CallParticipantStatus.Accept)
                } else {
                    participant
                }
            }.toCollection(LinkedHashSet())
        }

        // The local user's status is held in selfInfoFlow as well as in the participant set, so it
        // is updated in both places.
        callStore.selfInfoFlow.update { participant ->
            participant.copy(status = CallParticipantStatus.Accept)
        }

        // The thread and handler are created only while callbackThread is null, so a later
        // onCallBegin reuses them and just posts another ticker.
        if (callStore.callbackThread == null) {
            val thread = HandlerThread("call-duration-timer")
            callStore.callbackThread = thread
            thread.start()
            thread.looper.also { looper ->
                callStore.callbackHandler = Handler(looper)
            }
        }
        // The ticker runs on the background looper; the ?. skips posting if callbackHandler is
        // null.
        callStore.callbackHandler?.post(CallDurationTicker(callStore))
    }

    override fun onCallEnd(
        callId: String?,
        mediaType: EngineMediaType?,
        endReason: EngineCallEndReason?,
        userId: String?,
        totalTime: Long,
        info: EngineCallInfo?
    ) {
        CallLogger.info(
            "onCallEnd, callId: $callId mediaType: $mediaType reason: $endReason userId: $userId totalTime: $totalTime info: $info"
        )
        // The notifier gets the engine's raw values, and notify is called before resetState clears
        // the store.
        callStore.listenerRegistry.notify(CallEndedNotifier(callId, mediaType, endReason, userId))
        CallStoreImpl.resetState(callStore)
    }

    override fun onCallMediaTypeChanged(oldMediaType: EngineMediaType, newMediaType: EngineMediaType) {
        CallLogger.info("onCallMediaTypeChanged, oldMediaType: $oldMediaType newMediaType: $newMediaType")
        // When the old and new types are equal, the same value is returned, so the state flow
        // emits nothing new.
        callStore.callInfoFlow.update {
            if (oldMediaType == newMediaType) it else it.copy(mediaType = CallConverter.toCallMediaType(newMediaType))
        }
    }

    override fun onCallNotConnected(
        callId: String?,
        mediaType: EngineMediaType?,
        endReason: EngineCallEndReason?,
        userId: String?,
        info: EngineCallInfo?
    ) {
        CallLogger.info(
            "onCallNotConnected, callId: $callId mediaType: $mediaType reason: $endReason userId: $userId info: $info"
        )
        // This uses the fallback notifier instead of CallEndedNotifier, then clears the state the
        // same way onCallEnd does.
        callStore.listenerRegistry.notify(
            CallEndedFallbackNotifier(callId, mediaType, endReason, userId)
        )
        CallStoreImpl.resetState(callStore)
    }

    override fun onCallReceived(
        callId: String?,
        callerId: String?,
        calleeIdList: MutableList<String>?,
        mediaType: EngineMediaType?,
        info: EngineCallInfo?
    ) {
        CallLogger.info(
            "onCallReceived, callId: $callId callerId: $callerId calleeIdList: $calleeIdList mediaType: $mediaType info: $info"
        )
        // An Unknown media type, or a null or empty callee list, drops the invitation with only a
        // warning and leaves the store untouched.
        if (mediaType == EngineMediaType.Unknown || calleeIdList.isNullOrEmpty()) {
            CallLogger.warn("mediaType is unknown or calleeIdList is empty")
            return
        }
        // Example: 9 callees gives a size of 9, which passes this check and returns, so only lists
        // of 1 to 8 callees go on.
        if (calleeIdList.size >= 9) {
            CallLogger.warn("The user is limited to 9. For larger conference calls, try using TUIRoomKit")
            return
        }
        DeviceStore.shared().setFocus(DeviceFocusOwner.CALL)
        // The caller is marked Waiting only when its id is non-empty; every callee in the list is
        // then marked Waiting too.
        if (!callerId.isNullOrEmpty()) {
            CallStoreImpl.updateParticipantStatus(callStore, callerId, CallParticipantStatus.Waiting)
        }
        for (calleeId in calleeIdList) {
            CallStoreImpl.updateParticipantStatus(callStore, calleeId, CallParticipantStatus.Waiting)
        }

        callStore.selfInfoFlow.update {
            it.copy(status = CallParticipantStatus.Waiting)
        }
        // A fresh CallInfo replaces any earlier one. A null or empty id and a null media type
        // leave CallInfo's defaults in place, and the callee list becomes an ordered set.
        val callInfo = CallInfo().apply {
            if (!callId.isNullOrEmpty()) this.callId = callId
            if (!callerId.isNullOrEmpty()) this.inviterId = callerId
            if (mediaType != null) this.mediaType = CallConverter.toCallMediaType(mediaType)
            this.inviteeIds = LinkedHashSet(calleeIdList)
        }
        callStore.callInfoFlow.value = callInfo

        // Listeners are told only after the store holds the new call.
        callStore.listenerRegistry.notify(CallReceivedNotifier(callId, mediaType, info))
    }

    override fun onKickedOffline() {
        CallLogger.info("onKickedOffline")
        // hangup gets no completion handler, and the state is reset right after the call.
        callStore.hangup(null)
        CallStoreImpl.resetState(callStore)
    }

    override fun onUserAudioAvailable(userId: String, isAudioAvailable: Boolean) {
        CallLogger.info("onUserAudioAvailable, userId: $userId, isAudioAvailable: $isAudioAvailable")
        // Only a participant whose id matches and whose microphone flag differs is copied; all
        // others pass through unchanged.
        callStore.participantsFlow.update { participants ->
            participants.map { participant ->
                if (participant.id == userId && participant.isMicrophoneOpened != isAudioAvailable) {
                    participant.copy(isMicrophoneOpened = isAudioAvailable)
                } else {
                    participant
                }
            }.toCollection(LinkedHashSet())
        }

        // The same change is applied to selfInfoFlow when the event is about the local user.
        if (userId == callStore.selfInfoFlow.value.id &&
            callStore.selfInfoFlow.value.isMicrophoneOpened != isAudioAvailable
        ) {
            callStore.selfInfoFlow.update {
                it.copy(isMicrophoneOpened = isAudioAvailable)
            }
        }
    }

    override fun onUserInviting(userId: String?) {
        CallLogger.info("onUserInviting, userId: $userId")
        // Unlike onUserJoin, a null or empty id is passed straight to updateParticipantStatus.
        CallStoreImpl.updateParticipantStatus(callStore, userId, CallParticipantStatus.Waiting)
    }

    override fun onUserJoin(userId: String?) {
        CallLogger.info("onUserJoin, userId: $userId")
        if (!userId.isNullOrEmpty()) {
            CallStoreImpl.updateParticipantStatus(callStore, userId, CallParticipantStatus.Accept)
        }
    }

    override fun onUserLeave(userId: String?) {
        CallLogger.info("onUserLeave, userId: $userId")
        // Leaving, a busy line, no response and rejection all remove the user in the same way.
        CallStoreImpl.removeParticipant(callStore, userId)
    }

    override fun onUserLineBusy(userId: String?) {
        CallLogger.info("onUserLineBusy, userId: $userId")
        CallStoreImpl.removeParticipant(callStore, userId)
    }

    override fun onUserNetworkQualityChanged(qualityList: MutableList<TRTCCloudDef.TRTCQuality>?) {
        if (qualityList.isNullOrEmpty()) return
        // The map is copied before writing, so the flow receives a new map. If the list holds the
        // same userId twice, the later entry wins.
        callStore.extraMapFlow.update { map ->
            val qualityMap = map.toMutableMap()
            for (quality in qualityList) {
                qualityMap[quality.userId] = NetworkQuality.parse(quality.quality)
            }
            qualityMap
        }
    }

    override fun onUserNoResponse(userId: String?) {
        CallLogger.info("onUserNoResponse, userId: $userId")
        CallStoreImpl.removeParticipant(callStore, userId)
    }

    override fun onUserReject(userId: String?) {
        CallLogger.info("onUserReject, userId: $userId")
        CallStoreImpl.removeParticipant(callStore, userId)
    }

    override fun onUserSigExpired() {
        CallLogger.info("onUserSigExpired")
        callStore.hangup(null)
        CallStoreImpl.resetState(callStore)
    }

    override fun onUserVideoAvailable(userId: String, isVideoAvailable: Boolean) {
        CallLogger.info("onUserVideoAvailable, userId: $userId, isVideoAvailable: $isVideoAvailable")
        // This follows the same pattern as onUserAudioAvailable, applied to the camera flag.
        callStore.participantsFlow.update { participants ->
            participants.map { participant ->
                if (participant.id == userId && participant.isCameraOpened != isVideoAvailable) {
                    participant.copy(isCameraOpened = isVideoAvailable)
                } else {
                    participant
                }
            }.toCollection(LinkedHashSet())
        }

        if (userId == callStore.selfInfoFlow.value.id &&
            callStore.selfInfoFlow.value.isCameraOpened != isVideoAvailable
        ) {
            callStore.selfInfoFlow.update {
                it.copy(isCameraOpened = isVideoAvailable)
            }
        }
    }

    override fun onUserVoiceVolumeChanged(volumeMap: MutableMap<String, Int>?) {
        if (volumeMap == null) return
        // The engine's map replaces the previous volumes; a null map keeps the old ones.
        callStore.userMapFlow.value = volumeMap
    }
}
