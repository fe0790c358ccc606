/*
 * Wraps an already built RoomInfo as a callable that passes it to onAddedToScheduledRoom on
 * whichever RoomListener it is invoked with.
 */
package io.trtc.tuikit.atomicxcore.impl.room

import io.trtc.tuikit.atomicxcore.api.room.RoomInfo
import io.trtc.tuikit.atomicxcore.api.room.RoomListener

internal class AddedToScheduledRoomNotifier(val info: RoomInfo) : (RoomListener) -> Unit {
    override fun invoke(listener: RoomListener) {
        listener.onAddedToScheduledRoom(roomInfo = info)
    }
}
