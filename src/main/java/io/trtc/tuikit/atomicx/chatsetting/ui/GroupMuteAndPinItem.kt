/*
 * Connects the mute and pin rows to GroupChatSettingViewModel. The invoke function reads the
 * do-not-disturb, pinned, group type and role states during composition. It passes them to
 * MuteAndPinSettingsSection together with two lambdas that call the view model's toggle methods.
 */
package io.trtc.tuikit.atomicx.chatsetting.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import io.trtc.tuikit.atomicx.chatsetting.viewmodels.GroupChatSettingViewModel
import io.trtc.tuikit.atomicxcore.api.contact.GroupMemberRole
import io.trtc.tuikit.atomicxcore.api.contact.GroupType

class GroupMuteAndPinItem(
    private val groupChatSettingViewModel: GroupChatSettingViewModel,
    private val isNotDisturbDelegate: State<Boolean>,
    private val isPinnedDelegate: State<Boolean>,
    private val groupTypeDelegate: State<GroupType>,
    private val currentUserRoleDelegate: State<GroupMemberRole>
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // All four states are read here, so a change in any one of them recomposes this item with
        // fresh values.
        val isNotDisturb = isNotDisturbDelegate.value
        val isPinned = isPinnedDelegate.value
        val groupType = groupTypeDelegate.value
        val currentUserRole = currentUserRoleDelegate.value

        // The lambdas pass no value, so the new on or off state is left to the view model's toggle
        // methods.
        val onToggleDoNotDisturb = { groupChatSettingViewModel.toggleGroupDoNotDisturb() }
        val onToggleTopChat = { groupChatSettingViewModel.toggleGroupTopChat() }

        MuteAndPinSettingsSection(
            isNotDisturb = isNotDisturb,
            isPinned = isPinned,
            groupType = groupType,
            currentUserRole = currentUserRole,
            onToggleDoNotDisturb = onToggleDoNotDisturb,
            onToggleTopChat = onToggleTopChat
        )
    }
}
