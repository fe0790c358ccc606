/*
 * Maps integer role codes to roles. parse looks the code up in a prebuilt map and falls back to
 * MEMBER, so 250 yields MEMBER.
 */
package io.trtc.tuikit.atomicxcore.api.contact

enum class GroupMemberRole(val value: Int) {
    ALL(0),
    MEMBER(200),
    ADMIN(300),
    OWNER(400);

    companion object {
        private val valueMap = entries.associateBy { it.value }

        @JvmStatic
        fun parse(value: Int): GroupMemberRole {
            return valueMap[value] ?: MEMBER
        }
    }
}
