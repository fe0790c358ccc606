/*
 * Pairs each group type with its string value; parse maps a string back to its type.
 */
package io.trtc.tuikit.atomicxcore.api.contact

/**
 * GroupType - 群类型
 */
enum class GroupType(val value: String) {
    WORK("Work"),
    PUBLIC("Public"),
    MEETING("Meeting"),
    AVCHATROOM("AVChatRoom"),
    COMMUNITY("Community");

    companion object {
        private val valueMap = entries.associateBy { it.value }

        @JvmStatic
        fun parse(value: String): GroupType {
            // The lookup is exact and case-sensitive, so "AVChatRoom" gives AVCHATROOM but
            // "avchatroom" falls back to WORK.
            return valueMap[value] ?: WORK
        }
    }
}
