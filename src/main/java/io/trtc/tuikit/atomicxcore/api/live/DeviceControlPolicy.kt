/*
 * Maps integer codes to device control policies; with only one entry, parse returns UNLOCK_ONLY
 * for every code.
 */
package io.trtc.tuikit.atomicxcore.api.live

enum class DeviceControlPolicy(val value: Int) {
    UNLOCK_ONLY(0x1);

    companion object {
        private val valueMap = entries.associateBy(DeviceControlPolicy::value)

        @JvmStatic
        fun parse(value: Int): DeviceControlPolicy = valueMap[value] ?: UNLOCK_ONLY
    }
}
