package io.trtc.tuikit.atomicxcore.api.room

/**
 * A change to a room's settings; ModifyFlag says which one is changed.
 */
data class UpdateRoomOptions(
    var roomName: String = "",
    var password: String = "",
) {
    enum class ModifyFlag {
        ROOM_NAME,
        PASSWORD,
    }
}
