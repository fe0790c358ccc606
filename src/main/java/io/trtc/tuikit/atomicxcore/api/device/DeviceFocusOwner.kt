package io.trtc.tuikit.atomicxcore.api.device

/**
 * 摄像头/麦克风占用者
 */
enum class DeviceFocusOwner(val value: String) {

    /**
     * Call in progress
     */
    CALL("call"),

    /**
     * Live session in progress
     */
    LIVE("live"),

    /**
     * Idle
     */
    NONE("none");

    companion object {
        private val valueMap = values().associateBy { it.value }

        /**
         * Matching is exact and case-sensitive. "live" gives LIVE, but "LIVE" or any unknown
         * string gives NONE.
         */
        @JvmStatic
        fun parse(value: String): DeviceFocusOwner = valueMap[value] ?: NONE
    }
}
