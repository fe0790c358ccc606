package io.trtc.tuikit.atomicxcore.impl.room

import io.trtc.tuikit.atomicxcore.api.room.RoomUser

/**
 * 房间所有者信息
 */
data class RoomOwner(
    val roomUser: RoomUser = RoomUser(),
    var nameCard: String = ""
)
