/*
 * Converts integer role codes to roles; parse returns GENERAL_USER for any code not listed, such
 * as -1.
 */
package io.trtc.tuikit.atomicxcore.api.room

enum class ParticipantRole(val value: Int) {
    OWNER(0),
    ADMIN(1),
    GENERAL_USER(2);

    companion object {
        private val valueMap = entries.associateBy { it.value }

        @JvmStatic
        fun parse(value: Int): ParticipantRole = valueMap[value] ?: GENERAL_USER
    }
}
