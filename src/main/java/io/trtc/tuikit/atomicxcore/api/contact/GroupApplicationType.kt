package io.trtc.tuikit.atomicxcore.api.contact

/**
 * What a group request is: a join needing an admin, or an invitation needing the invitee or an admin.
 */
enum class GroupApplicationType(val value: Int) {
    JOIN_APPROVED_BY_ADMIN(0),
    INVITE_APPROVED_BY_INVITEE(1),
    INVITE_APPROVED_BY_ADMIN(2);

    companion object {
        private val valueMap = entries.associateBy { it.value }

        @JvmStatic
        fun parse(value: Int): GroupApplicationType = valueMap[value] ?: JOIN_APPROVED_BY_ADMIN
    }
}
