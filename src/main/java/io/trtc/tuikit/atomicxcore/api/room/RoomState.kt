package io.trtc.tuikit.atomicxcore.api.room

import kotlinx.coroutines.flow.X_2

/**
 * currentRoom is nullable, so readers must handle the case where no room info is present.
 */
data class RoomState(
    val scheduledRoomList: X_2<List<RoomInfo>>,
    val scheduledRoomListCursor: X_2<String>,
    val currentRoom: X_2<RoomInfo?>
)
