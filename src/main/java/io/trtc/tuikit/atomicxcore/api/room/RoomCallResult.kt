/*
 * Converts integer call-result codes to constants; parse treats any unlisted code, such as 3, as
 * SUCCESS.
 */
package io.trtc.tuikit.atomicxcore.api.room

enum class RoomCallResult(val value: Int) {
    SUCCESS(0),
    ALREADY_IN_CALLING(1),
    ALREADY_IN_ROOM(2);

    companion object {
        private val valueMap = entries.associateBy { it.value }

        @JvmStatic
        fun parse(value: Int): RoomCallResult = valueMap[value] ?: SUCCESS
    }
}
