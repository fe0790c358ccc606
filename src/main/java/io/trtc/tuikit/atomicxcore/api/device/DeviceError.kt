/*
 * Lists device-operation error codes as constants carrying Int values 0 to 5. parse looks a raw
 * code up in a value-keyed map, so an unmatched code such as 9 yields UNKNOWN_ERROR.
 */
package io.trtc.tuikit.atomicxcore.api.device

/**
 * 设备操作错误码
 */
enum class DeviceError(val value: Int) {

    /**
     * 无错误
     */
    NO_ERROR(0),

    /**
     * 无设备
     */
    NO_DEVICE_DETECTED(1),

    /**
     * 未授权
     */
    NO_SYSTEM_PERMISSION(2),

    /**
     * 设备不支持采集
     */
    NOT_SUPPORT_CAPTURE(3),

    /**
     * 设备被占用
     */
    OCCUPIED_ERROR(4),

    /**
     * 未知错误
     */
    UNKNOWN_ERROR(5);

    companion object {
        private val valueMap = values().associateBy { it.value }

        @JvmStatic
        fun parse(value: Int): DeviceError = valueMap[value] ?: UNKNOWN_ERROR
    }
}
