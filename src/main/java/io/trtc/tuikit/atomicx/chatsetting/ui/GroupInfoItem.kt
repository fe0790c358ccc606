/*
 * Holds a group ID and four State holders, and when invoked as a composable it reads each holder's
 * current value and passes them to GroupInfoSection.
 */
package io.trtc.tuikit.atomicx.chatsetting.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import io.trtc.tuikit.atomicxcore.api.contact.GroupMemberRole
import io.trtc.tuikit.atomicxcore.api.contact.GroupType

class GroupInfoItem(
    private val groupID: String,
    private val groupNameDelegate: State<String>,
    private val avatarDelegate: State<String>,
    private val groupTypeDelegate: State<GroupType>,
    private val currentUserRoleDelegate: State<GroupMemberRole>
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // Reading each .value during composition subscribes this call to those states, so a change
        // to any of them recomposes the section.
        GroupInfoSection(
            groupID = groupID,
            groupName = groupNameDelegate.value,
            avatar = avatarDelegate.value,
            groupType = groupTypeDelegate.value,
            currentUserRole = currentUserRoleDelegate.value
        )
    }
}
