/*
 * Converts integer call-status codes to constants; parse maps any unlisted code, such as 4, to
 * NONE.
 */
package io.trtc.tuikit.atomicxcore.api.room

enum class RoomCallStatus(val value: Int) {
    NONE(0),
    CALLING(1),
    TIMEOUT(2),
    REJECTED(3);

    companion object {
        private val valueMap = entries.associateBy { it.value }

        @JvmStatic
        fun parse(value: Int): RoomCallStatus = valueMap[value] ?: NONE
    }
}
