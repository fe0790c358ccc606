/*
 * Maps integer login codes to enum constants via a lookup table.
 */
package io.trtc.tuikit.atomicxcore.api.login

enum class LoginStatus(val value: Int) {
    UNLOGIN(3), // 未登录
    LOGINED(1); // 已登录
    
    companion object {
        @JvmStatic
        fun parse(value: Int): LoginStatus {
            // Every code except 1 yields UNLOGIN, e.g. 0 or 2.
            return valueMap[value] ?: UNLOGIN
        }
    
        private val valueMap: Map<Int, LoginStatus> = values().associateBy { it.value }
    }
}
