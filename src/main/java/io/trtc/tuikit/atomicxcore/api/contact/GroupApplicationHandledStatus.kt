package io.trtc.tuikit.atomicxcore.api.contact

/**
 * Whether a group request is still open, or was handled by another admin or by me.
 */
enum class GroupApplicationHandledStatus(val value: Int) {
    UNHANDLED(0),
    BY_OTHER(1),
    BY_MYSELF(2);

    companion object {
        private val valueMap = entries.associateBy { it.value }

        @JvmStatic
        fun parse(value: Int): GroupApplicationHandledStatus = valueMap[value] ?: UNHANDLED
    }
}
