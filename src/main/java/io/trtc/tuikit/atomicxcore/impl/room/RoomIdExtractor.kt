/*
 * A singleton function object that returns a RoomInfo's roomID.
 */
package io.trtc.tuikit.atomicxcore.impl.room

import io.trtc.tuikit.atomicxcore.api.room.RoomInfo

object RoomIdExtractor : (RoomInfo) -> String {
    override fun invoke(info: RoomInfo): String = info.roomID
}
