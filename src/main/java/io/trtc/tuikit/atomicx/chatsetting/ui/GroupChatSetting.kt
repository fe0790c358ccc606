/*
 * Builds the group chat settings screen: a lazy column of rows fed by a GroupChatSettingViewModel
 * under the key "GroupChatSetting:" plus the groupID, together with the member list dialog and two
 * confirmation alerts. Each view-model flow is collected as Compose state, and small derived
 * states supply fallbacks, such as the groupID when the name is missing. Local boolean states
 * decide which dialog shows: row taps only set them to true, and the dialogs' confirm and dismiss
 * handlers set them back to false. Editing the group's name, avatar or notice is gated by
 * mayEditProfile, and typed text reaches the view model through updateGroupText with an option
 * index.
 */
package io.trtc.tuikit.atomicx.chatsetting.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import io.trtc.tuikit.atomicx.R
import io.trtc.tuikit.atomicx.basecomponent.basiccontrols.AlertDialog
import io.trtc.tuikit.atomicx.basecomponent.basiccontrols.Avatar
import io.trtc.tuikit.atomicx.basecomponent.basiccontrols.AvatarContent
import io.trtc.tuikit.atomicx.basecomponent.basiccontrols.FullScreenDialog
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import io.trtc.tuikit.atomicxcore.api.contact.GroupMember
import io.trtc.tuikit.atomicx.basecomponent.theme.LocalTheme
import io.trtc.tuikit.atomicx.basecomponent.utils.ContextProvider
import io.trtc.tuikit.atomicx.chatsetting.viewmodels.GroupChatSettingViewModel
import io.trtc.tuikit.atomicx.chatsetting.viewmodels.GroupChatSettingViewModelFactory
import io.trtc.tuikit.atomicxcore.api.contact.GroupMemberRole
import io.trtc.tuikit.atomicxcore.api.contact.GroupType

/** The settings of the group chat [groupID]. */
@Composable
fun GroupChatSetting(
    groupID: String,
    modifier: Modifier = Modifier,
    onBack: () -> Unit = {},
    onSendMessageClick: () -> Unit = onBack,
    onGroupLeft: () -> Unit = onBack,
    viewModelFactory: GroupChatSettingViewModelFactory = remember(groupID) { GroupChatSettingViewModelFactory(groupID) },
) {
    // The application context is stored rather than the activity's, and it is written again on
    // every recomposition.
    ContextProvider.appContext = LocalContext.current.applicationContext
    val colors = LocalTheme.current.colors
    // The key ties the view model to groupID, so different groups under one owner get separate
    // instances. GroupInfoSection looks up the same key to share this instance.
    val viewModel: GroupChatSettingViewModel = viewModel(key = "GroupChatSetting:$groupID", factory = viewModelFactory)
    val state = viewModel.state
    val groupNameFlow = state.groupName.collectAsState()
    val avatarFlow = state.avatarURL.collectAsState()
    // A null name falls back to the groupID, e.g. a group with no name set shows its ID as its
    // title.
    val groupName = remember { derivedStateOf { groupNameFlow.value ?: groupID } }
    // A null avatar becomes the empty string, which SettingHeader treats the same as null and
    // answers with the default group avatar.
    val avatar = remember { derivedStateOf { avatarFlow.value ?: "" } }
    val groupType = state.groupType.collectAsState()
    val role = state.currentUserRole.collectAsState()
    val notDisturb = state.isNotDisturb.collectAsState()
    val pinned = viewModel.isPinned.collectAsState()
    val selfMember = state.selfMemberInfo.collectAsState()
    // An empty name card counts as none, e.g. "" yields null.
    val nameCard = remember { derivedStateOf { selfMember.value?.nameCard?.takeIf { it.isNotEmpty() } } }
    val memberCount = state.memberCount.collectAsState()
    val confirmClear = remember { mutableStateOf(false) }
    val confirmQuit = remember { mutableStateOf(false) }
    val showMembers = remember { mutableStateOf(false) }
    // isOwner chooses the last row's label and the quit alert's message, and it is passed on to
    // quitOrDismiss.
    val isOwner = role.value == GroupMemberRole.OWNER
    val notice = state.notice.collectAsState()
    val noticeText = remember { derivedStateOf { notice.value ?: "" } }
    // collectAsState is called inline, and joinOptionText turns the approval type into a label.
    // The join and invite labels come from the same function, with true and with false.
    val joinText = rememberUpdatedState(joinOptionText(state.joinGroupApprovalType.collectAsState().value, true))
    val inviteText = rememberUpdatedState(joinOptionText(state.inviteToGroupApprovalType.collectAsState().value, false))

    // spacedBy(1.dp) over the background colour leaves thin divider lines between the rows.
    LazyColumn(modifier.fillMaxSize().background(colors.bgColorBubbleReciprocal), verticalArrangement = Arrangement.spacedBy(1.dp)) {
        item { Text(stringResource(R.string.chat_setting_back), Modifier.clickable(onClick = onBack).padding(16.dp), color = colors.textColorLink, fontSize = 16.sp) }
        item { GroupInfoItem(groupID, groupName, avatar, groupType, role)(this) }
        item { GroupActionButtonsItem(onSendMessageClick)(this) }
        // The member count is shown as plain number text, and a tap opens the member list dialog
        // further down.
        item { InfoItem(stringResource(R.string.chat_setting_group_members), memberCount.value.toString(), true) { showMembers.value = true } }
        item { GroupManageItem(groupID, noticeText, groupType, role, joinText, inviteText)(this) }
        item { GroupMuteAndPinItem(viewModel, notDisturb, pinned, groupType, role)(this) }
        item { GroupNameCardItem(viewModel, nameCard)(this) }
        // This row only raises confirmClear; the history is cleared once the alert is confirmed.
        item { DangerItem(stringResource(R.string.chat_setting_clear_history_messages)) { confirmClear.value = true } }
        item {
            // The owner sees dismiss and everyone else sees delete and quit. Both only raise
            // confirmQuit, and the real action waits for the alert.
            DangerItem(stringResource(if (isOwner) R.string.chat_setting_dismiss_group else R.string.chat_setting_delete_and_quit)) { confirmQuit.value = true }
        }
    }
    // The member list is composed only while showMembers is true. Both its close callback and the
    // dialog's dismiss request clear the flag.
    if (showMembers.value) {
        FullScreenDialog(onDismissRequest = { showMembers.value = false }) {
            GroupMemberList(groupID, role.value) { showMembers.value = false }
        }
    }
    // On confirm, clearHistory runs first and only then does the alert close.
    AlertDialog(
        visible = confirmClear.value,
        message = stringResource(R.string.chat_setting_clear_group_history_messages_tips),
        onConfirm = {
            viewModel.clearHistory()
            confirmClear.value = false
        },
        onDismiss = { confirmClear.value = false },
    )
    // Here the flag is cleared before quitOrDismiss is called, the reverse of the clear-history
    // alert, and onGroupLeft is handed to the view model to run.
    AlertDialog(
        visible = confirmQuit.value,
        message = stringResource(if (isOwner) R.string.chat_setting_dismiss_group_tips else R.string.chat_setting_delete_and_quit_tips),
        onConfirm = {
            confirmQuit.value = false
            viewModel.quitOrDismiss(isOwner, onGroupLeft)
        },
        onDismiss = { confirmQuit.value = false },
    )
}

/** The group's avatar, name and id. */
@Composable
fun GroupInfoSection(groupID: String, groupName: String, avatar: String, groupType: GroupType, currentUserRole: GroupMemberRole) {
    // No factory is given; the lookup uses the same key that GroupChatSetting uses, so composed
    // under the same owner it gets that instance.
    val viewModel: GroupChatSettingViewModel = viewModel(key = "GroupChatSetting:$groupID")
    // The name editor's flag is local to this section, so opening it does not touch the screen's
    // other dialogs.
    val editName = remember { mutableStateOf(false) }
    SettingHeader(groupName, avatar, true, null)
    // The name can be changed by those the group lets (tryEditGroupName).
    InfoItem(stringResource(R.string.chat_setting_modify_group_name), null, mayEditProfile(groupType, currentUserRole), GroupRoleActionThunk(groupType, currentUserRole, editName, 0) as () -> Unit)
    // The group ID row has no arrow and no click handler and is display only.
    InfoItem(stringResource(R.string.contact_list_group_id), groupID)
    // The sheet starts from the current group name. Dismiss clears editName, and the typed text
    // goes to ListItemHandler along with "name" and the view model.
    TextInputBottomSheet(editName.value, stringResource(R.string.chat_setting_modify_group_name), groupName, { editName.value = false }, ListItemHandler(4, "name", viewModel) as (String) -> Unit)
}

/** Send message, as the group's one action button. */
@Composable
fun GroupActionButtons(onSendMessageClick: () -> Unit) {
    val colors = LocalTheme.current.colors
    Box(Modifier.fillMaxWidth().background(colors.bgColorOperate).padding(12.dp), contentAlignment = Alignment.Center) {
        Column(
            Modifier.background(colors.bgColorBubbleReciprocal, RoundedCornerShape(8.dp)).clickable(onClick = onSendMessageClick).padding(horizontal = 24.dp, vertical = 8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(stringResource(R.string.chat_setting_send_messages), color = colors.textColorLink, fontSize = 14.sp)
        }
    }
}

/** Do not disturb and pin switches (an audio-video chat room keeps no conversation to pin). */
@Composable
fun MuteAndPinSettingsSection(
    isNotDisturb: Boolean,
    isPinned: Boolean,
    groupType: GroupType,
    currentUserRole: GroupMemberRole,
    onToggleDoNotDisturb: () -> Unit,
    onToggleTopChat: () -> Unit,
) {
    Column(verticalArrangement = Arrangement.spacedBy(1.dp)) {
        // The switch's new value is ignored and the toggle is called instead, so the view model
        // decides the next state.
        SwitchItem(stringResource(R.string.chat_setting_do_not_disturb), isNotDisturb) { onToggleDoNotDisturb() }
        // The pin row is left out for AVCHATROOM groups, while do not disturb is shown for every
        // group type.
        if (groupType != GroupType.AVCHATROOM) {
            SwitchItem(stringResource(R.string.chat_setting_pin), isPinned) { onToggleTopChat() }
        }
    }
}

/** The group settings' editors, pickers and confirmations opened or closed (ChatSettingActionThunk). */
fun showGroupNameEditor(state: MutableState<Boolean>): Any { state.value = true; return Unit }

fun hideGroupNameEditor(state: MutableState<Boolean>): Any { state.value = false; return Unit }

fun showAvatarSelector(state: MutableState<Boolean>): Any { state.value = true; return Unit }

fun hideAvatarSelector(state: MutableState<Boolean>): Any { state.value = false; return Unit }

fun showFriendPicker(state: MutableState<Boolean>): Any { state.value = true; return Unit }

fun hideFriendPicker(state: MutableState<Boolean>): Any { state.value = false; return Unit }

fun showQuitConfirm(state: MutableState<Boolean>): Any { state.value = true; return Unit }

fun hideQuitConfirm(state: MutableState<Boolean>): Any { state.value = false; return Unit }

/**
 * Each show/hide pair writes only its own flag, and the composable that reads the flag decides
 * what appears.
 */
fun showMemberRemoval(state: MutableState<Boolean>): Any { state.value = true; return Unit }

fun hideMemberRemoval(state: MutableState<Boolean>): Any { state.value = false; return Unit }

/** A member's row tapped (PairedActionThunk kind 1): the callback gets the member. */
fun onMemberClick(onMemberClick: (GroupMember) -> Unit, member: GroupMember): Any { onMemberClick(member); return Unit }

// The group settings' lambda classes (GroupRoleActionThunk, GroupMemberRowContent, MemberActionContent, ListItemHandler, NoticeInputHandler, SectionActionThunk) call these.

/** Who may change the group's profile: in a work group anyone, elsewhere the owner and admins. */
internal fun mayEditProfile(groupType: GroupType, role: GroupMemberRole): Boolean =
    groupType == GroupType.WORK || role == GroupMemberRole.OWNER || role == GroupMemberRole.ADMIN

/** The name editor opens when [role] may edit the group's profile. */
fun tryEditGroupName(groupType: GroupType, role: GroupMemberRole, editorShown: MutableState<Boolean>): Any {
    // The flag is only ever set to true here; a tap from someone who may not edit is ignored
    // without a message, e.g. a MEMBER in a non-WORK group leaves it unchanged.
    if (mayEditProfile(groupType, role)) editorShown.value = true
    return Unit
}

/**
 * Avatar and notice editing share the name's rule: each opens its own flag under the same
 * mayEditProfile check.
 */
fun tryEditGroupAvatar(groupType: GroupType, role: GroupMemberRole, selectorShown: MutableState<Boolean>): Any = tryEditGroupName(groupType, role, selectorShown)

fun tryEditGroupNotice(groupType: GroupType, role: GroupMemberRole, editorShown: MutableState<Boolean>): Any = tryEditGroupName(groupType, role, editorShown)

/** A text typed for the group ([kind]: "name", "notice", else the user's name card) saved. */
fun saveGroupText(kind: String, viewModel: GroupChatSettingViewModel, text: String): Any {
    // Maps kind to an option index: "name" gives 0, "notice" gives 1 and anything else gives 2,
    // e.g. "nameCard" gives 2.
    viewModel.updateGroupText(if (kind == "name") 0 else if (kind == "notice") 1 else 2, text)
    return Unit
}

fun updateGroupOption(viewModel: GroupChatSettingViewModel, option: Int, text: String): Any {
    // Passes the option index straight through, for callers that already hold the number.
    viewModel.updateGroupText(option, text)
    return Unit
}

fun onActionClick(action: () -> Unit): Any { action(); return Unit }

fun restartGroupActions(selected: Boolean, editable: Boolean, groupType: GroupType, role: GroupMemberRole, onSendMessageClick: () -> Unit, secondary: () -> Unit, changed: Int, composer: androidx.compose.runtime.Composer, changedAgain: Int): Any {
    // Only onSendMessageClick reaches GroupActionButtons.
    app.navigation.runComposable(composer) { GroupActionButtons(onSendMessageClick) }
    return Unit
}

/**
 * Calls GroupMemberItem with both flags false, role MEMBER, an empty first callback and a lambda
 * that runs onClick.
 */
fun restartMemberItem(member: GroupMember, onClick: () -> Unit, changed: Int, composer: androidx.compose.runtime.Composer, changedAgain: Int): Any =
    GroupMemberItem(member, false, false, GroupMemberRole.MEMBER, {}, { onClick() }, composer, changedAgain)
