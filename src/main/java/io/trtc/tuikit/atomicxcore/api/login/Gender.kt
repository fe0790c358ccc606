/*
 * Converts integer gender codes to enum constants via a code-keyed table.
 */
package io.trtc.tuikit.atomicxcore.api.login

enum class Gender(val value: Int) {
    UNKNOWN(0), // 未知
    MALE(1), // 男
    FEMALE(2); // 女

    companion object {
        @JvmStatic
        fun parse(value: Int): Gender {
            // Unmapped codes, e.g. 9, give UNKNOWN.
            return valueMap[value] ?: UNKNOWN
        }

        private val valueMap: Map<Int, Gender> = values().associateBy { it.value }
    }
}
