package io.trtc.tuikit.atomicx.chatsetting.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import io.trtc.tuikit.atomicx.R
import io.trtc.tuikit.atomicx.albumpicker.ui.picker.FlagCallbackFunction
import io.trtc.tuikit.atomicx.basecomponent.basiccontrols.ActionItem
import io.trtc.tuikit.atomicx.basecomponent.basiccontrols.ActionSheet
import io.trtc.tuikit.atomicx.basecomponent.basiccontrols.FullScreenDialog
import io.trtc.tuikit.atomicx.basecomponent.basiccontrols.Toast
import io.trtc.tuikit.atomicx.basecomponent.theme.LocalTheme
import io.trtc.tuikit.atomicx.chatsetting.permission.GroupPermission
import io.trtc.tuikit.atomicx.chatsetting.viewmodels.GroupChatSettingViewModel
import io.trtc.tuikit.atomicx.chatsetting.viewmodels.GroupChatSettingViewModelFactory
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.contact.GroupJoinOption
import io.trtc.tuikit.atomicxcore.api.contact.GroupMemberRole
import io.trtc.tuikit.atomicxcore.api.contact.GroupType

/** The settings' view model of [groupID], the one its page holds. */
@Composable
private fun groupSettingViewModel(groupID: String): GroupChatSettingViewModel =
    viewModel(key = "GroupChatSetting:$groupID", factory = remember(groupID) { GroupChatSettingViewModelFactory(groupID) })

/**
 * Whether a member of [currentUserRole] may do [action] in a group of [groupType]: a work group has
 * no management page and only its owner sets how one joins; elsewhere the owner and admins may.
 */
fun canPerformAction(groupType: String, currentUserRole: Int, action: GroupPermission): Boolean {
    val manager = currentUserRole == GroupMemberRole.OWNER.value || currentUserRole == GroupMemberRole.ADMIN.value
    return when (action) {
        GroupPermission.SET_GROUP_MANAGEMENT -> groupType != GroupType.WORK.value && manager
        GroupPermission.SET_JOIN_OPTION -> if (groupType == GroupType.WORK.value) currentUserRole == GroupMemberRole.OWNER.value else manager
    }
}

/** Once a setting is saved, the group's info is fetched again (the store's flows follow the fetch); a failure is shown. */
private fun refreshed(viewModel: GroupChatSettingViewModel, context: Context) = object : CompletionHandler {
    override fun onSuccess() = viewModel.settingStore.fetchGroupInfo()
    override fun onFailure(code: Int, desc: String) = Toast.error(context, desc.ifEmpty { code.toString() })
}

/** The group's notice; those who may edit the profile open the text sheet on it. */
@Composable
fun GroupNoticeSection(groupID: String, notice: String, groupType: GroupType, currentUserRole: GroupMemberRole) {
    val viewModel = groupSettingViewModel(groupID)
    val editNotice = remember { mutableStateOf(false) }
    val title = stringResource(R.string.chat_setting_group_notice)
    InfoItem(
        title, notice.ifEmpty { stringResource(R.string.chat_setting_no_group_notice) }, mayEditProfile(groupType, currentUserRole),
        GroupRoleActionThunk(groupType, currentUserRole, editNotice, 2) as () -> Unit
    )
    TextInputBottomSheet(editNotice.value, title, notice, { editNotice.value = false }, ListItemHandler(4, "notice", viewModel) as (String) -> Unit)
}

/** 群管理: all members muted but the owner and admins, with what that means. */
@Composable
fun GroupManagementDialog(show: Boolean, groupID: String, onDismiss: () -> Unit) {
    if (!show) return
    val colors = LocalTheme.current.colors
    val viewModel = groupSettingViewModel(groupID)
    val allMuted = viewModel.state.isAllMuted.collectAsState()
    val context = LocalContext.current.applicationContext
    FullScreenDialog(onDismissRequest = onDismiss) {
        Column(Modifier.fillMaxSize().background(colors.bgColorOperate)) {
            SettingHeader(stringResource(R.string.chat_setting_group_management), null, true, SectionActionThunk(9, onDismiss) as () -> Unit)
            LazyColumn(Modifier.fillMaxSize()) {
                item {
                    val onChange: (Boolean) -> Unit = { viewModel.settingStore.setMuteAllMembers(it, refreshed(viewModel, context)) }
                    FlagCallbackFunction(allMuted.value, onChange, 0, 1).invoke(currentComposer, 0)
                }
                // the singleton's own item lambdas: its lambda-1 and lambda-2 wrappers fail on them in Compose 1.7 (not a Function3)
                item(content = `ComposableSingletons$GroupManagementDialogKt`.silenceExplanationItem)
                item(content = `ComposableSingletons$GroupManagementDialogKt`.bottomSpacer)
            }
        }
    }
}

/** Under 全员禁言: who may still speak. */
@Composable
fun SilenceExplanationText() {
    Text(stringResource(R.string.chat_setting_mute_all_tips), Modifier.padding(horizontal = 16.dp, vertical = 8.dp), color = LocalTheme.current.colors.textColorSecondary, fontSize = 13.sp)
}

/** 主动加群方式 and 邀请进群方式, each set from the options by those allowed. */
@Composable
fun JoinSettings(groupID: String, groupType: GroupType, joinGroupApprovalType: String, inviteToGroupApprovalType: String, currentUserRole: GroupMemberRole) {
    val editable = canPerformAction(groupType.value, currentUserRole.value, GroupPermission.SET_JOIN_OPTION)
    val viewModel = groupSettingViewModel(groupID)
    val choosing = remember { mutableStateOf<Boolean?>(null) }
    val context = LocalContext.current.applicationContext
    InfoItem(stringResource(R.string.chat_setting_join_group_method), joinGroupApprovalType, editable, if (editable) ({ choosing.value = true }) else null)
    InfoItem(stringResource(R.string.chat_setting_group_invited_method), inviteToGroupApprovalType, editable, if (editable) ({ choosing.value = false }) else null)
    val join = choosing.value
    val options = GroupJoinOption.entries.map { ActionItem(joinOptionText(it, join != false), value = it) }
    ActionSheet(join != null, options, { choosing.value = null }) { item ->
        val option = item.value as GroupJoinOption
        if (join == true) viewModel.settingStore.setGroupJoinOption(option, refreshed(viewModel, context)) else viewModel.settingStore.setGroupInviteOption(option, refreshed(viewModel, context))
        choosing.value = null
    }
}

/** How [option] reads, for joining ([join]) or for being invited. */
@Composable
fun joinOptionText(option: GroupJoinOption, join: Boolean): String = stringResource(
    when (option) {
        GroupJoinOption.FORBID -> if (join) R.string.chat_setting_join_method_forbid else R.string.chat_setting_invite_method_forbid
        GroupJoinOption.AUTH -> R.string.chat_setting_method_auth
        GroupJoinOption.ANY -> R.string.chat_setting_method_auto
    }
)
