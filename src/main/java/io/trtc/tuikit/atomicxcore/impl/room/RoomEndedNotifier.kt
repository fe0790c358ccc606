/*
 * Keeps a raw conference record and converts it with RoomModelConverter each time it is invoked,
 * then reports it to the given RoomListener as onRoomEnded.
 */
package io.trtc.tuikit.atomicxcore.impl.room

import live.conference.ConferenceInfo
import io.trtc.tuikit.atomicxcore.api.room.RoomListener

internal class RoomEndedNotifier(val roomState: ConferenceInfo) : (RoomListener) -> Unit {
    override fun invoke(listener: RoomListener) {
        listener.onRoomEnded(roomInfo = RoomModelConverter.toRoomInfo(roomState))
    }
}
