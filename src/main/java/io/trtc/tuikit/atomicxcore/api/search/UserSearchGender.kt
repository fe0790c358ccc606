/*
 * Maps an integer gender code to a constant, and fromValue turns any unmatched code into UNKNOWN.
 */
package io.trtc.tuikit.atomicxcore.api.search

/**
 * The gender of a found user.
 */
enum class UserSearchGender(val value: Int) {
    UNKNOWN(0),
    MALE(1),
    FEMALE(2);

    companion object {
        @JvmStatic
        fun fromValue(value: Int): UserSearchGender = entries.firstOrNull { it.value == value } ?: UNKNOWN
    }
}
