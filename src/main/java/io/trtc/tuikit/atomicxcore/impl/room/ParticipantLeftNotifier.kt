/*
 * Holds one user record and, on each invoke, converts it to a RoomUser with ID, name and avatar
 * and calls onParticipantLeft.
 */
package io.trtc.tuikit.atomicxcore.impl.room

import app.util.UserInfo2 as UserInfo
import io.trtc.tuikit.atomicxcore.api.room.RoomParticipantListener

class ParticipantLeftNotifier(private val userInfo: UserInfo) : Function1<RoomParticipantListener, Unit> {
    /**
     * A participant has left the room.
     */
    override fun invoke(listener: RoomParticipantListener) {
        listener.onParticipantLeft(RoomModelConverter.toRoomUser(userInfo))
    }
}
