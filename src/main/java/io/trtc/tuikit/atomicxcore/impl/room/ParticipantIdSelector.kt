/*
 * A function object that maps a participant to its userID, for use as a String key selector.
 */
package io.trtc.tuikit.atomicxcore.impl.room

import io.trtc.tuikit.atomicxcore.api.room.RoomParticipant

private object ParticipantIdSelector : (RoomParticipant) -> String {
    override fun invoke(user: RoomParticipant): String = user.userID
}
