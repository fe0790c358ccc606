/*
 * A stateless function object that returns a room participant's userID as its key.
 */
package io.trtc.tuikit.atomicxcore.impl.room

import io.trtc.tuikit.atomicxcore.api.room.RoomParticipant

/**
 * 用户 ID 选择器
 */
object UserIdSelector : (RoomParticipant) -> String {
    override fun invoke(participant: RoomParticipant): String {
        return participant.userID
    }
}
