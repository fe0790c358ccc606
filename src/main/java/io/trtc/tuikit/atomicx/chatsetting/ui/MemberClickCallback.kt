/*
 * Handles a tap on a member row.
 */
package io.trtc.tuikit.atomicx.chatsetting.ui

import androidx.compose.runtime.MutableState
import io.trtc.tuikit.atomicxcore.api.contact.GroupMember
import io.trtc.tuikit.atomicxcore.api.contact.GroupMemberRole

internal class MemberClickCallback(
    private val isSelectionMode: Boolean,
    private val onMemberClick: (GroupMember) -> Unit,
    private val currentUserRole: GroupMemberRole,
    private val selectedGroupMemberForAction: MutableState<GroupMember?>,
    private val showActionSheet: MutableState<Boolean>,
) : (GroupMember) -> Unit {

    override fun invoke(clickedMember: GroupMember) {
        // In selection mode, a tap is always passed on as a plain click and never opens the action
        // sheet.
        if (isSelectionMode) {
            onMemberClick(clickedMember)
        } else {
            // Role values are compared, so the viewer's role against the target's role decides
            // whether the sheet may open.
            val hasPermission = hasActionPermission(
                currentUserRole = currentUserRole.value,
                targetMemberRole = clickedMember.role.value,
            )
            if (hasPermission) {
                // The target member is stored before the sheet is shown, so the sheet has a member
                // to act on when it appears.
                setSelectedGroupMemberForAction(selectedGroupMemberForAction, clickedMember)
                setShowActionSheet(showActionSheet, true)
            } else {
                // Without permission, the tap falls back to a plain member click.
                onMemberClick(clickedMember)
            }
        }
    }
}
