/*
 * Binds one member's userID to the list-wide selection handler, so a row reports only the new
 * checked state.
 */
package io.trtc.tuikit.atomicx.chatsetting.ui

import io.trtc.tuikit.atomicxcore.api.contact.GroupMember

internal class MemberSelectionCallback(
    private val onSelectionChanged: (String, Boolean) -> Unit,
    private val member: GroupMember,
) : (Boolean) -> Unit {

    override fun invoke(checked: Boolean) {
        onSelectionChanged(member.userID, checked)
    }
}
