/*
 * Two-state device status; parse maps 1 to ON and any other Int, such as 7, to OFF.
 */
package io.trtc.tuikit.atomicxcore.api.device

/**
 * 设备状态
 */
enum class DeviceStatus(val value: Int) {
    OFF(0),
    ON(1);

    companion object {
        private val valueMap = values().associateBy { it.value }

        @JvmStatic
        fun parse(value: Int): DeviceStatus = valueMap[value] ?: OFF
    }
}
