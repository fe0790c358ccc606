/*
 * An internal function object that maps a room participant to its userID, visible across the
 * module.
 */
package io.trtc.tuikit.atomicxcore.impl.room

import io.trtc.tuikit.atomicxcore.api.room.RoomParticipant

internal object ParticipantUserIdMapper : (RoomParticipant) -> String {
    override fun invoke(participant: RoomParticipant): String = participant.userID
}
