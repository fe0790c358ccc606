package io.trtc.tuikit.atomicxcore.api.live

/**
 * Whether a seated user's stream is suspended.
 */
enum class SuspendStatus(val value: Int) {
    NONE(0),
    SUSPENDED(1);

    companion object {
        private val valueMap = entries.associateBy { it.value }

        @JvmStatic
        fun parse(value: Int): SuspendStatus = valueMap[value] ?: NONE
    }
}
