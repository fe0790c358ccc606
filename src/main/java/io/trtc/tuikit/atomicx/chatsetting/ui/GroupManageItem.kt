/*
 * Renders the group-management block of a lazy list as a column with the notice section, an
 * optional management entry that opens a dialog, and the join settings. Every input is read from
 * State holders during composition, so any change recomposes the block. The management entry
 * appears only when canPerformAction allows SET_GROUP_MANAGEMENT for the current group type and
 * role. The dialog's visibility is kept in local remembered state rather than in the passed-in
 * holders.
 */
package io.trtc.tuikit.atomicx.chatsetting.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.trtc.tuikit.atomicx.R
import io.trtc.tuikit.atomicx.chatsetting.permission.GroupPermission
import io.trtc.tuikit.atomicxcore.api.contact.GroupMemberRole
import io.trtc.tuikit.atomicxcore.api.contact.GroupType

class GroupManageItem(
    private val groupID: String,
    private val noticeDelegate: State<String>,
    private val groupTypeDelegate: State<GroupType>,
    private val currentUserRoleDelegate: State<GroupMemberRole>,
    private val joinGroupApprovalTypeDelegate: State<String>,
    private val inviteToGroupApprovalTypeDelegate: State<String>
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        Column(
            verticalArrangement = Arrangement.spacedBy(1.dp)
        ) {
            GroupNoticeSection(
                groupID = groupID,
                notice = noticeDelegate.value,
                groupType = groupTypeDelegate.value,
                currentUserRole = currentUserRoleDelegate.value
            )

            // Group management entry is only shown to users allowed to manage the group
            if (canPerformAction(
                    groupType = groupTypeDelegate.value.value,
                    currentUserRole = currentUserRoleDelegate.value.value,
                    action = GroupPermission.SET_GROUP_MANAGEMENT
                )
            ) {
                // This is remembered inside the permission branch, so if the branch leaves
                // composition the flag is dropped and starts again at false when the entry
                // returns.
                val showGroupManagement = remember { mutableStateOf(false) }
                val groupManagement = stringResource(R.string.chat_setting_group_manage)
                InfoItem(title = groupManagement, hasArrow = true) {
                    showGroupManagement.value = true
                }
                // The dialog is composed whenever the branch is, and the flag decides whether it
                // shows; onDismiss resets the flag so that the entry can open the dialog again.
                GroupManagementDialog(
                    show = showGroupManagement.value,
                    groupID = groupID,
                    onDismiss = { showGroupManagement.value = false }
                )
            }

            // This call receives the whole GroupType and role objects, while the canPerformAction
            // check above passes only their inner value fields.
            JoinSettings(
                groupID = groupID,
                groupType = groupTypeDelegate.value,
                joinGroupApprovalType = joinGroupApprovalTypeDelegate.value,
                inviteToGroupApprovalType = inviteToGroupApprovalTypeDelegate.value,
                currentUserRole = currentUserRoleDelegate.value
            )
        }
    }
}
