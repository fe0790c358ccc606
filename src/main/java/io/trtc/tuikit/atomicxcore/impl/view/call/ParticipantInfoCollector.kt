/*
 * Receives participant sets and, for each entry whose id matches the view's participant, copies
 * its status, remark, name, camera and microphone state into the view's own info object in place,
 * then refreshes the view; a set with no match changes nothing.
 */
package io.trtc.tuikit.atomicxcore.impl.view.call

import io.trtc.tuikit.atomicxcore.api.call.CallParticipantInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * 参与者信息收集器
 */
class ParticipantInfoCollector(
    private val callView: CallParticipantView,
) : FlowCollector<Set<CallParticipantInfo>> {

    override suspend fun emit(value: Set<CallParticipantInfo>) {
        for (participant in value) {
            if (participant.id == callView.participantInfo.id) {
                callView.participantInfo.let {
                    it.status = participant.status
                    it.remark = participant.remark
                    it.name = participant.name
                    it.isCameraOpened = participant.isCameraOpened
                    it.isMicrophoneOpened = participant.isMicrophoneOpened
                }
                callView.refreshViewState()
            }
        }
    }
}
