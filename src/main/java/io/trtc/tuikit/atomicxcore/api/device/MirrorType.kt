/*
 * Maps integer mirror codes to modes; parse gives AUTO for any unknown code, such as 3.
 */
package io.trtc.tuikit.atomicxcore.api.device

/**
 * Mirroring of the local preview.
 */
enum class MirrorType(val value: Int) {
    AUTO(0),
    ENABLE(1),
    DISABLE(2);

    companion object {
        private val valueMap = entries.associateBy { it.value }

        @JvmStatic
        fun parse(value: Int): MirrorType = valueMap[value] ?: AUTO
    }
}
