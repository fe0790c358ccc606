/*
 * Key selector for participant lists, used with upsertByKey and replaceByKey to match entries by
 * userID.
 */
package io.trtc.tuikit.atomicxcore.impl.room

import io.trtc.tuikit.atomicxcore.api.room.RoomParticipant

object ParticipantUserIdSelector : Function1<RoomParticipant, Any?> {
    override fun invoke(participant: RoomParticipant): Any? {
        return participant.userID
    }
}
