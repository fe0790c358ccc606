/*
 * Mutable record of one call between two room users and its status.
 */
package io.trtc.tuikit.atomicxcore.api.room

data class RoomCall(
    var caller: RoomUser = RoomUser(),
    var callee: RoomUser = RoomUser(),
    var status: RoomCallStatus = RoomCallStatus.NONE,
)
