package io.trtc.tuikit.atomicxcore.impl.view.call

import io.trtc.tuikit.atomicxcore.api.call.CallParticipantInfo
import io.trtc.tuikit.atomicxcore.api.device.DeviceStatus
import kotlinx.coroutines.flow.FlowCollector

/**
 * The local camera's state, shown on the self view.
 */
class CameraStatusCollector(private val callView: CallParticipantView) : FlowCollector<DeviceStatus> {
    override suspend fun emit(value: DeviceStatus) {
        if (callView.participantInfo.id != callView.selfId()) return
        callView.participantInfo.isCameraOpened = value == DeviceStatus.ON
        callView.refreshViewState()
    }
}

/**
 * The local microphone's state, shown on the self view's audio icon.
 */
class MicrophoneStatusCollector(private val callView: CallParticipantView) : FlowCollector<DeviceStatus> {
    override suspend fun emit(value: DeviceStatus) {
        if (callView.participantInfo.id != callView.selfId()) return
        callView.participantInfo.isMicrophoneOpened = value == DeviceStatus.ON
        callView.updateAudioInputIcon(0)
    }
}

/**
 * The self participant's status, shown when this view is the self view.
 */
class SelfInfoCollector(private val callView: CallParticipantView) : FlowCollector<CallParticipantInfo> {
    override suspend fun emit(value: CallParticipantInfo) {
        if (value.id != callView.participantInfo.id) return
        callView.participantInfo.status = value.status
        callView.refreshViewState()
    }
}

/**
 * Speaking volumes by user id; this participant's drives its audio icon.
 */
class SpeakerVolumeCollector(private val callView: CallParticipantView) : FlowCollector<Map<String, Int>> {
    override suspend fun emit(value: Map<String, Int>) {
        callView.updateAudioInputIcon(value[callView.participantInfo.id] ?: 0)
    }
}
