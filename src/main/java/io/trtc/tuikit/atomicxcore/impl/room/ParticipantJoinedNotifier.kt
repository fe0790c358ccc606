/*
 * Holds one user record and, on each invoke, converts it to a RoomUser with ID, name and avatar
 * and calls onParticipantJoined.
 */
package io.trtc.tuikit.atomicxcore.impl.room

import app.util.UserInfo2 as UserInfo
import io.trtc.tuikit.atomicxcore.api.room.RoomParticipantListener

class ParticipantJoinedNotifier(private val userInfo: UserInfo) : Function1<RoomParticipantListener, Unit> {
    /**
     * A participant has joined the room.
     */
    override fun invoke(listener: RoomParticipantListener) {
        listener.onParticipantJoined(RoomModelConverter.toRoomUser(userInfo))
    }
}
