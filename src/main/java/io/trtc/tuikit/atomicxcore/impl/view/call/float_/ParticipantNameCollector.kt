/*
 * For each emitted participant set, writes the name of the participant whose id matches the
 * inviter view's participant id into the float window's name label.
 */
package io.trtc.tuikit.atomicxcore.impl.view.call.float_

import io.trtc.tuikit.atomicxcore.api.call.CallParticipantInfo
import kotlinx.coroutines.flow.FlowCollector

internal class ParticipantNameCollector(private val owner: FloatCallView) : FlowCollector<LinkedHashSet<CallParticipantInfo>> {
    override suspend fun emit(value: LinkedHashSet<CallParticipantInfo>) {
        value.forEach { participant ->
            if (participant.id == owner.inviterView?.getParticipantId()) {
                owner.textUserName.text = participant.name
            }
        }
    }
}
