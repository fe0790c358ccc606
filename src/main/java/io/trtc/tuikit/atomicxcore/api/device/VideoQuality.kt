/*
 * Maps resolution codes 1 to 4 to enum values; parse gives QUALITY_360P for any other code,
 * including 0.
 */
package io.trtc.tuikit.atomicxcore.api.device

/**
 * Resolution of the local camera.
 */
enum class VideoQuality(val value: Int) {
    QUALITY_360P(1),
    QUALITY_540P(2),
    QUALITY_720P(3),
    QUALITY_1080P(4);

    companion object {
        private val valueMap = entries.associateBy { it.value }

        @JvmStatic
        fun parse(value: Int): VideoQuality = valueMap[value] ?: QUALITY_360P
    }
}
