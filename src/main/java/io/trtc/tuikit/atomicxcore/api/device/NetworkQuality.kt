package io.trtc.tuikit.atomicxcore.api.device

/**
 * Network quality of a user, from UNKNOWN (not measured) through EXCELLENT to DOWN.
 */
enum class NetworkQuality(val value: Int) {
    UNKNOWN(0),
    EXCELLENT(1),
    GOOD(2),
    POOR(3),
    BAD(4),
    VERY_BAD(5),
    DOWN(6);

    companion object {
        private val valueMap = entries.associateBy { it.value }

        @JvmStatic
        fun parse(value: Int): NetworkQuality = valueMap[value] ?: UNKNOWN
    }
}
