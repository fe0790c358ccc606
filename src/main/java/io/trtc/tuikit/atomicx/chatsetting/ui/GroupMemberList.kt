/*
 * Shows a group's members and lets the owner and admins add friends or act on a member.
 * GroupMemberList gets the group's GroupMemberListViewModel and either replaces itself with
 * FriendPicker, whose confirmed IDs go to addMembers, or draws GroupMemberList8 with the view
 * model's set-admin, remove-admin and remove-member methods. GroupMemberPickerFullscreenContent
 * reads the view model's members flow, draws a row per member and owns two states: the member
 * chosen for action and the sheet flag. Its action dialog shows only when both are set. The small
 * top-level functions below read or write such states, or run a callback and return Unit.
 */
@file:JvmName("GroupMemberListKt")

package io.trtc.tuikit.atomicx.chatsetting.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.viewmodel.compose.viewModel
import app.navigation.runComposable
import io.trtc.tuikit.atomicx.R
import io.trtc.tuikit.atomicx.basecomponent.basiccontrols.Avatar
import io.trtc.tuikit.atomicx.basecomponent.basiccontrols.AvatarContent
import io.trtc.tuikit.atomicx.basecomponent.theme.LocalTheme
import io.trtc.tuikit.atomicx.chatsetting.viewmodels.GroupMemberListViewModel
import io.trtc.tuikit.atomicxcore.api.contact.ContactInfo
import io.trtc.tuikit.atomicxcore.api.contact.ContactListStore
import io.trtc.tuikit.atomicxcore.api.contact.GroupMember
import io.trtc.tuikit.atomicxcore.api.contact.GroupMemberRole

/**
 * A group's members (GroupMemberList8 over GroupMemberListViewModel): the owner and admins act on a member below
 * them through a sheet (set or remove admin, remove from the group) and add friends through the friend picker.
 */
@Composable
fun GroupMemberList(groupID: String, currentUserRole: GroupMemberRole, onDismiss: () -> Unit) {
    // One view model per group: the key includes the group ID, so the same group reuses its model
    // within the owner, while another group gets a fresh GroupMemberListViewModel from the
    // initializer.
    val viewModel: GroupMemberListViewModel = viewModel(key = "GroupMemberList:$groupID") { GroupMemberListViewModel(groupID) }
    // Starts empty each time this screen enters composition and is passed to GroupMemberList8
    // along with the view model.
    val selectedMembers = remember { mutableStateOf(emptySet<String>()) }
    val picking = remember { mutableStateOf(false) }
    val members = viewModel.members.collectAsState()
    // While picking, the friend picker replaces the whole screen and the early return skips the
    // list. The loaded members' user IDs are excluded so they are not offered again, and
    // confirming closes the picker before the view model is asked to add the chosen IDs.
    if (picking.value) {
        FriendPicker(members.value.map { it.userID }.toSet(), { picking.value = false }) { userIDs ->
            picking.value = false
            viewModel.addMembers(userIDs)
        }
        return
    }
    Column(Modifier.fillMaxSize()) {
        // Only the owner and admins see the add-members row; any other role gets just the list.
        if (currentUserRole == GroupMemberRole.OWNER || currentUserRole == GroupMemberRole.ADMIN) {
            InfoItem(stringResource(R.string.chat_setting_add_group_members), hasArrow = true) { picking.value = true }
        }
        // Drawn through GroupMemberList8 with the three member actions bound to the view model and
        // no-op lambdas for the other callbacks, invoked with the current composer.
        GroupMemberList8(
            stringResource(R.string.chat_setting_group_members), false, false, currentUserRole, onDismiss, {}, {},
            viewModel::setAsAdmin, viewModel::removeAdmin, viewModel::removeMember, {}, viewModel, selectedMembers,
        ).invoke(currentComposer, 0)
    }
}

/** The member list's page, with the composer passed by hand (as GroupMemberList8 calls it). */
internal fun GroupMemberPickerFullscreenContent(
    title: String,
    isSelectionMode: Boolean,
    isSingleSelect: Boolean,
    selectedMembers: Set<String>,
    currentUserRole: GroupMemberRole,
    onSelectionChanged: (String, Boolean) -> Unit,
    onDismiss: () -> Unit,
    onConfirm: (List<GroupMember>) -> Unit,
    onMemberClick: (GroupMember) -> Unit,
    onSetAsAdmin: (GroupMember) -> Unit,
    onRemoveAdmin: (GroupMember) -> Unit,
    onRemoveMember: (GroupMember) -> Unit,
    onViewInfo: (GroupMember) -> Unit,
    viewModel: GroupMemberListViewModel,
    composer: Composer,
    changed: Int,
    changed1: Int,
) = runComposable(composer) {
    val colors = LocalTheme.current.colors
    val members = viewModel.members.collectAsState()
    // The member picked for the action dialog; closing the dialog only lowers the sheet flag, so
    // this value stays set.
    val selectedGroupMemberForAction = remember { mutableStateOf<GroupMember?>(null) }
    val showActionSheet = remember { mutableStateOf(false) }
    // Handed to loadMoreOnListEnd together with the list state, the view model and the members.
    val isLoadingMoreRequested = remember { mutableStateOf(false) }
    val listState = rememberLazyListState()
    // Keyed on the list state, so the effect starts once for this list and is cancelled when the
    // page leaves composition.
    LaunchedEffect(listState) { loadMoreOnListEnd(listState, viewModel, isLoadingMoreRequested, members) }
    Column(Modifier.fillMaxSize().background(colors.bgColorOperate)) {
        Box(Modifier.fillMaxWidth().padding(16.dp)) {
            Text(stringResource(R.string.chat_setting_back), Modifier.align(Alignment.CenterStart).clickable(onClick = onDismiss), color = colors.textColorLink, fontSize = 16.sp)
            Text(title, Modifier.align(Alignment.Center), color = colors.textColorPrimary, fontSize = 17.sp)
            // The confirm text appears only in selection mode and hands onConfirm the whole loaded
            // member list, not the ticked IDs held in selectedMembers.
            if (isSelectionMode) {
                Text(
                    stringResource(R.string.base_component_confirm),
                    Modifier.align(Alignment.CenterEnd).clickable { onConfirm(members.value) },
                    color = colors.textColorLink, fontSize = 16.sp
                )
            }
        }
        LazyColumn(Modifier.fillMaxSize(), listState) {
            val items = members.value
            // One row per loaded member by index; each row receives the full list, its index and
            // both action-dialog states.
            items(items.size) { index ->
                GroupMemberItemContent(
                    items, isSelectionMode, selectedMembers, currentUserRole, onSelectionChanged, onMemberClick,
                    selectedGroupMemberForAction, showActionSheet,
                ).invoke(this, index, currentComposer, 0)
            }
        }
    }
    val target = selectedGroupMemberForAction.value
    // The dialog needs both the flag and a chosen member; if either is missing, nothing is drawn.
    if (showActionSheet.value && target != null) {
        // Closing goes through setShowActionSheet and lowers only the flag.
        val close = { setShowActionSheet(showActionSheet, false) }
        Dialog(onDismissRequest = close) {
            Column(Modifier.background(colors.bgColorOperate).padding(vertical = 8.dp)) {
                // Each entry closes the dialog before running its action, so the cancel entry,
                // whose action is empty, only closes it.
                @Composable
                fun action(text: String, onClick: () -> Unit) = Text(
                    text, Modifier.fillMaxWidth().clickable { close(); onClick() }.padding(horizontal = 24.dp, vertical = 12.dp),
                    color = colors.textColorPrimary, fontSize = 16.sp
                )
                // Only the owner is offered an admin change, and its wording follows the target:
                // an admin gets remove admin, anyone else gets set admin. An admin viewer sees
                // only delete and cancel.
                if (currentUserRole == GroupMemberRole.OWNER) {
                    if (target.role == GroupMemberRole.ADMIN) action(stringResource(R.string.chat_setting_remove_admin)) { onRemoveAdmin(target) }
                    else action(stringResource(R.string.chat_setting_set_admin)) { onSetAsAdmin(target) }
                }
                // Removal is listed for every viewer role that reaches this dialog.
                action(stringResource(R.string.chat_setting_delete_member)) { onRemoveMember(target) }
                action(stringResource(R.string.base_component_cancel)) {}
            }
        }
    }
}

/** One member's row: avatar, name card (or nickname), the owner's and admins' role; a check box in selection mode. */
internal fun GroupMemberItem(
    member: GroupMember,
    isSelectionMode: Boolean,
    isSelected: Boolean,
    currentUserRole: GroupMemberRole,
    onSelectionChanged: (Boolean) -> Unit,
    onMemberClick: (GroupMember) -> Unit,
    composer: Composer,
    changed: Int,
) = runComposable(composer) {
    val colors = LocalTheme.current.colors
    // A tap toggles the tick in selection mode by passing the negated current state to
    // onSelectionChanged; otherwise it opens the member through onMemberClick.
    Row(
        Modifier.fillMaxWidth()
            .clickable { if (isSelectionMode) onSelectionChanged(!isSelected) else onMemberClick(member) }
            .padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (isSelectionMode) Text(if (isSelected) "☑" else "☐", Modifier.padding(end = 8.dp), color = colors.textColorPrimary, fontSize = 18.sp)
        // An empty or missing avatar URL falls back to the default avatar; otherwise the image is
        // shown with the user ID passed alongside.
        Avatar(if (member.avatarURL.isNullOrEmpty()) AvatarContent.Default() else AvatarContent.Image(member.avatarURL, member.userID))
        Spacer(Modifier.width(12.dp))
        // The label is the name card if non-empty, else the nickname if non-empty, else the user
        // ID. For example, an empty name card with nickname Kai shows Kai.
        Text(
            member.nameCard?.takeIf { it.isNotEmpty() } ?: member.nickname?.takeIf { it.isNotEmpty() } ?: member.userID,
            Modifier.weight(1f), color = colors.textColorPrimary, fontSize = 16.sp
        )
        // Only the owner and admins get a role label; every other role leaves the end of the row
        // empty.
        when (member.role) {
            GroupMemberRole.OWNER -> Text(stringResource(R.string.chat_setting_member_type_owner), color = colors.textColorSecondary, fontSize = 13.sp)
            GroupMemberRole.ADMIN -> Text(stringResource(R.string.chat_setting_member_type_administrator), color = colors.textColorSecondary, fontSize = 13.sp)
            else -> Unit
        }
    }
}

/** The friends who are not in the group yet, each ticked by a tap; 确定 hands the ticked ones on. */
@Composable
fun FriendPicker(excluded: Set<String>, onDismiss: () -> Unit, onConfirm: (List<String>) -> Unit) {
    val colors = LocalTheme.current.colors
    // The store is created once while the picker stays in composition, and the keyed effect
    // fetches the friend list once. The rows follow the store's friend flow.
    val store = remember { ContactListStore.create() }
    LaunchedEffect(store) { store.fetchFriendList(null) }
    val friends = store.contactListState.friendList.collectAsState()
    // Ticked contact IDs, kept as a set so a second tap on the same friend removes it.
    val picked = remember { mutableStateOf(emptySet<String>()) }
    Column(Modifier.fillMaxSize().background(colors.bgColorOperate)) {
        Box(Modifier.fillMaxWidth().padding(16.dp)) {
            Text(stringResource(R.string.chat_setting_back), Modifier.align(Alignment.CenterStart).clickable(onClick = onDismiss), color = colors.textColorLink, fontSize = 16.sp)
            Text(stringResource(R.string.chat_setting_add_group_members), Modifier.align(Alignment.Center), color = colors.textColorPrimary, fontSize = 17.sp)
            // Confirm hands over the ticked IDs as a list even when none are ticked; the picker
            // does not close itself here.
            Text(
                stringResource(R.string.base_component_confirm),
                Modifier.align(Alignment.CenterEnd).clickable { onConfirm(picked.value.toList()) },
                color = colors.textColorLink, fontSize = 16.sp
            )
        }
        // Friends whose contact ID is in excluded are left out; if every friend is excluded, the
        // list is empty.
        val candidates: List<ContactInfo> = friends.value.filter { it.contactID !in excluded }
        LazyColumn(Modifier.fillMaxSize()) {
            items(candidates.size) { index ->
                val friend = candidates[index]
                val isPicked = friend.contactID in picked.value
                // Each tap flips this friend's ID in the ticked set: a present ID is removed, an
                // absent one is added.
                Row(
                    Modifier.fillMaxWidth().clickable { picked.value = if (isPicked) picked.value - friend.contactID else picked.value + friend.contactID }
                        .padding(horizontal = 16.dp, vertical = 10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(if (isPicked) "☑" else "☐", Modifier.padding(end = 8.dp), color = colors.textColorPrimary, fontSize = 18.sp)
                    // Shows the contact's title if non-empty, else its contact ID.
                    Text(friend.title?.takeIf { it.isNotEmpty() } ?: friend.contactID, color = colors.textColorPrimary, fontSize = 16.sp)
                }
            }
        }
    }
}

/** Whether a member of [currentUserRole] may act on one of [targetMemberRole] (role values): the owner on all others, an admin on plain members. */
internal fun hasActionPermission(currentUserRole: Int, targetMemberRole: Int): Boolean =
    currentUserRole >= GroupMemberRole.ADMIN.value && currentUserRole > targetMemberRole

/**
 * These accessors read or replace the value of the state holder passed in; writes go through the
 * holder, so composables reading it recompose.
 */
internal fun getSelectedMembers(selectedMembers: MutableState<Set<String>>): Set<String> = selectedMembers.value

internal fun setSelectedMembers(selectedMembers: MutableState<Set<String>>, value: Set<String>) {
    selectedMembers.value = value
}

internal fun getLoadingMoreRequested(isLoadingMoreRequested: MutableState<Boolean>): Boolean = isLoadingMoreRequested.value

internal fun setLoadingMoreRequested(isLoadingMoreRequested: MutableState<Boolean>, value: Boolean) {
    isLoadingMoreRequested.value = value
}

internal fun getMembers(members: State<List<GroupMember>>): List<GroupMember> = members.value

internal fun setSelectedGroupMemberForAction(selectedGroupMemberForAction: MutableState<GroupMember?>, member: GroupMember?) {
    selectedGroupMemberForAction.value = member
}

internal fun setShowActionSheet(showActionSheet: MutableState<Boolean>, value: Boolean) {
    showActionSheet.value = value
}

/** The member list's view model, made for its group (ChatSettingValueHandler kind 2). */
fun createViewModel(groupID: String, extras: CreationExtras): Any = GroupMemberListViewModel(groupID)

/** The member search cleared (PairedActionThunk kind 2): no text, not searching. */
fun resetSearch(searchText: MutableState<String>, isSearching: MutableState<Boolean>): Any {
    // Clears the search text and then leaves search mode, returning Unit as the result.
    searchText.value = ""
    isSearching.value = false
    return Unit
}

// The pickers' lambda classes (FriendRowContent, GroupMemberRowContent, PickerLaunchThunk, SectionActionThunk) call these.

fun restartPickerTopBar(title: String, count: Int, onCancel: () -> Unit, onConfirm: () -> Unit, enabled: Boolean, changed: Int, composer: Composer, changedAgain: Int): Any {
    // Draws PickerTopBar inside runComposable with the given composer; both changed values are
    // ignored.
    runComposable(composer) { PickerTopBar(title, count, onCancel, onConfirm, enabled) }
    return Unit
}

/**
 * Forwards to GroupMemberItem with changedAgain as its changed value; the first changed value is
 * dropped.
 */
fun restartMemberRow(member: GroupMember, isSelectionMode: Boolean, isSelected: Boolean, currentUserRole: GroupMemberRole, onSelectionChanged: (Boolean) -> Unit, onMemberClick: (GroupMember) -> Unit, changed: Int, composer: Composer, changedAgain: Int): Any =
    GroupMemberItem(member, isSelectionMode, isSelected, currentUserRole, onSelectionChanged, onMemberClick, composer, changedAgain)

/** The members ticked handed on. */
fun confirmSelection(onConfirm: (List<String>) -> Unit, selection: MutableState<Set<String>>): Any { onConfirm(selection.value.toList()); return Unit }

/**
 * Runs the action and returns Unit, so it fits where a result of type Any is expected.
 */
fun onCancelClick(action: () -> Unit): Any { action(); return Unit }

fun onDismissRequest(action: () -> Unit): Any { action(); return Unit }

object `GroupMemberListKt$GroupMemberPickerFullscreenContent$2$1` {
    /** Whether the list shows its last row (the picker then loads more members). */
    @JvmStatic fun getListEndState(listState: LazyListState): Any {
        val info = listState.layoutInfo
        // True only for a non-empty list whose last visible row has the last index. With 20 items,
        // a last visible index of 19 gives true and 18 gives false. With no visible rows the index
        // falls back to -1, which fails for any non-empty list, and an empty list fails the first
        // check.
        return info.totalItemsCount > 0 && (info.visibleItemsInfo.lastOrNull()?.index ?: -1) >= info.totalItemsCount - 1
    }
}
