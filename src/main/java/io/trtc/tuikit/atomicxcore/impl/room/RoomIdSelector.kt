/*
 * A function object that returns a room's roomID, for use as a String key.
 */
package io.trtc.tuikit.atomicxcore.impl.room

import io.trtc.tuikit.atomicxcore.api.room.RoomInfo

private object RoomIdSelector : (RoomInfo) -> String {
    override fun invoke(room: RoomInfo): String = room.roomID
}
