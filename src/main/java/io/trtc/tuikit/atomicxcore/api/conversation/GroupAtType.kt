package io.trtc.tuikit.atomicxcore.api.conversation

/**
 * @ type enum for group conversation
 *
 * Represents @ info in group conversation.
 */
enum class GroupAtType(val value: Int) {
    /** @ me message */
    AT_ME(1),
    /** @ All message */
    AT_ALL(2),
    /** @ All @ me message */
    AT_ALL_AT_ME(3);

    companion object {
        private val valueMap = entries.associateBy { it.value }

        /**
         * Parse GroupAtType from integer value
         * @param value Integer value
         * @return GroupAtType enum value, AT_ME for unknown values
         */
        @JvmStatic
        fun parse(value: Int): GroupAtType {
            // Unrecognised values, such as 0, fall back to AT_ME instead of null, so callers
            // cannot tell them apart from a real AT_ME.
            return valueMap[value] ?: AT_ME
        }
    }
}
