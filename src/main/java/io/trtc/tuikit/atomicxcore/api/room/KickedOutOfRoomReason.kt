/*
 * Converts integer kick-reason codes into enum constants through a lookup map built once from all
 * entries.
 */
package io.trtc.tuikit.atomicxcore.api.room

enum class KickedOutOfRoomReason(val value: Int) {
    KICKED_BY_ADMIN(0),
    REPLACED_BY_ANOTHER_DEVICE(1),
    KICKED_BY_SERVER(2),
    CONNECTION_TIMEOUT(3),
    INVALID_STATUS_ON_RECONNECT(4),
    ROOM_LIMIT_EXCEEDED(5);

    companion object {
        private val valueMap = entries.associateBy { it.value }

        /**
         * Unknown codes, such as 9, fall back to KICKED_BY_ADMIN.
         */
        @JvmStatic
        fun parse(value: Int): KickedOutOfRoomReason = valueMap[value] ?: KICKED_BY_ADMIN
    }
}
