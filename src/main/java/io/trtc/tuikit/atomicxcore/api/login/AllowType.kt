/*
 * Maps integer allow-type codes to enum constants through a lookup table.
 */
package io.trtc.tuikit.atomicxcore.api.login

enum class AllowType(val value: Int) {
    ALLOW_ANY(0), // 允许所有人
    NEED_CONFIRM(1), // 需要确认
    DENY_ANY(2); // 拒绝所有人

    companion object {
        @JvmStatic
        fun parse(value: Int): AllowType {
            // Any unmapped code, such as 5, yields NEED_CONFIRM.
            return valueMap[value] ?: NEED_CONFIRM
        }

        private val valueMap: Map<Int, AllowType> = values().associateBy { it.value }
    }
}
