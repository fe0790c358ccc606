/*
 * Maps integer codes to room statuses; parse falls back to SCHEDULED for any unknown code, so
 * parse(5) gives SCHEDULED.
 */
package io.trtc.tuikit.atomicxcore.api.room

enum class RoomStatus(val value: Int) {
    SCHEDULED(1),
    RUNNING(2);
    companion object {
        private val valueMap = entries.associateBy { it.value }
        @JvmStatic
        fun parse(value: Int): RoomStatus {
            return valueMap[value] ?: SCHEDULED
        }
    }
}
