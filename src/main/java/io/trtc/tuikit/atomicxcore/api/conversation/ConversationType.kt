package io.trtc.tuikit.atomicxcore.api.conversation

/**
 * Conversation type enumeration
 */
enum class ConversationType(val value: Int) {

    /** Unknown conversation type */
    UNKNOWN(0),

    /** C2C single chat conversation */
    C2C(1),

    /** Group chat conversation */
    GROUP(2);

    companion object {
        private val valueMap = entries.associateBy { it.value }

        @JvmStatic
        fun parse(value: Int): ConversationType? {
            // Returns null for any value other than 0, 1 or 2, rather than falling back to
            // UNKNOWN.
            return valueMap[value]
        }
    }
}
