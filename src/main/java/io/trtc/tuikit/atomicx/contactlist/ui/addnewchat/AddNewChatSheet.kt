/*
 * Shows the new-chat bottom sheet as a small step flow driven by an AddNewChatViewModel. The sheet
 * reads the view model's step and shows one of three pages: friend selection, the group's
 * settings, or the list of group types. The view model is created once and kept with remember, so
 * the selection and the group's name, ID, type and avatar carry across the pages while the sheet
 * stays composed. Pages read the view model's StateFlows with collectAsState and send user actions
 * back through handler objects built around it. A changed flow then recomposes the page that reads
 * it.
 */
package io.trtc.tuikit.atomicx.contactlist.ui.addnewchat

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.trtc.tuikit.atomicx.R
import io.trtc.tuikit.atomicx.basecomponent.basiccontrols.Avatar
import io.trtc.tuikit.atomicx.basecomponent.basiccontrols.AvatarContent
import io.trtc.tuikit.atomicx.basecomponent.basiccontrols.ControlThunk
import io.trtc.tuikit.atomicx.basecomponent.theme.ColorScheme
import io.trtc.tuikit.atomicx.basecomponent.theme.LocalTheme
import io.trtc.tuikit.atomicx.contactlist.viewmodels.AddNewChatViewModel
import io.trtc.tuikit.atomicx.contactlist.viewmodels.AddNewChatViewModelFactory
import io.trtc.tuikit.atomicx.contactlist.viewmodels.ChatType
import io.trtc.tuikit.atomicx.contactlist.viewmodels.GroupFlowStep
import io.trtc.tuikit.atomicx.contactlist.viewmodels.GroupTypeOption
import io.trtc.tuikit.atomicx.userpicker.UserPicker
import io.trtc.tuikit.atomicx.userpicker.UserPickerData
import io.trtc.tuikit.atomicx.userpicker.UserPickerState
import io.trtc.tuikit.atomicxcore.api.contact.ContactInfo
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A new chat from the friends: one picked opens a one-to-one chat ([ChatType.SINGLE]); for a group
 * ([ChatType.GROUP]) the friends ticked, then 下一步 to the group's name, ID, type and avatar, and 创建
 * makes the group. [onChatSelected] gets the chat's conversation ID.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddNewChatBottomSheet(
    modifier: Modifier = Modifier,
    chatType: ChatType,
    onDismiss: () -> Unit = AddNewChatEmptyFunction0() as () -> Unit,
    onChatSelected: (String) -> Unit = AddNewChatSwitchFunction12(2) as (String) -> Unit,
    factory: AddNewChatViewModelFactory = AddNewChatViewModelFactory(),
) {
    val colors = LocalTheme.current.colors
    // The view model is made directly by the factory and kept with remember, not through
    // viewModel(). It therefore lives only while the sheet is composed, and later factory
    // arguments are ignored after the first composition.
    val viewModel = remember { factory.create(AddNewChatViewModel::class.java) }
    // A new step recomposes the when below, so a step change swaps the whole sheet content.
    val step = viewModel.step.collectAsState()
    // skipPartiallyExpanded makes the sheet open fully expanded, with no half-height stop.
    ModalBottomSheet(
        onDismissRequest = AddNewChatSwitchFunction0(3, onDismiss) as () -> Unit, modifier = modifier,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true), containerColor = colors.bgColorDialog
    ) {
        when (step.value) {
            // Cancel goes through a wrapper around onDismiss, as the swipe-down dismissal above
            // does.
            GroupFlowStep.CONTACT_SELECTION -> ContactSelection(chatType, viewModel, AddNewChatSwitchFunction0(0, onDismiss) as () -> Unit, onChatSelected)
            GroupFlowStep.GROUP_SETTINGS -> {
                // The name and ID are collected here only to work out whether the group can be
                // created. The settings page keeps its own editable copies.
                val name = viewModel.groupName.collectAsState()
                val id = viewModel.groupID.collectAsState()
                // Creating is allowed only when the name has a non-blank character and
                // groupIDError finds nothing. For example, a name of "  " keeps the button off
                // whatever the ID is.
                GroupSettingsPage(
                    viewModel, name.value.isNotBlank() && viewModel.groupIDError(id.value) == null,
                    AddNewChatSwitchFunction0Model(viewModel, 1) as () -> Unit,
                    AddNewChatSwitchFunction0Model(viewModel, 2) as () -> Unit,
                    AddNewChatSwitchFunction0Holder(viewModel, onChatSelected) as () -> Unit,
                )
            }
            GroupFlowStep.GROUP_TYPE_SELECTION -> GroupTypeSelectionPage(
                viewModel, AddNewChatSwitchFunction0Model(viewModel, 1) as () -> Unit, Modifier,
                AddNewChatSwitchFunction1(viewModel, 1) as (GroupTypeOption) -> Unit
            )
        }
    }
}

/** The sheet's title bar: 取消 or 上一步 at the start, the title, and an action at the end. */
@Composable
internal fun AddNewChatHeader(back: String, onBack: () -> Unit, title: String, action: String?, actionEnabled: Boolean, onAction: () -> Unit) {
    val colors = LocalTheme.current.colors
    Box(Modifier.fillMaxWidth().padding(16.dp)) {
        // The back text sits at the start edge, and the whole text is clickable.
        Text(back, Modifier.align(Alignment.CenterStart).clickable(onClick = onBack), color = colors.textColorLink, fontSize = 15.sp)
        Text(title, Modifier.align(Alignment.Center), color = colors.textColorPrimary, fontSize = 17.sp)
        // A null action shows nothing at the end. A disabled action is greyed and ignores taps.
        if (action != null) {
            Text(
                action, Modifier.align(Alignment.CenterEnd).clickable(enabled = actionEnabled, onClick = onAction),
                color = if (actionEnabled) colors.textColorLink else colors.textColorSecondary, fontSize = 15.sp
            )
        }
    }
}

/** The friends to pick from: one (a one-to-one chat) or several ticked (a group), those ticked shown above. */
@Composable
internal fun ContactSelection(chatType: ChatType, viewModel: AddNewChatViewModel, onCancel: () -> Unit, onChatSelected: (String) -> Unit) {
    val friends = viewModel.friendList.collectAsState()
    val selected = viewModel.selectedContacts.collectAsState()
    // selectionVersion is read only to key the picker below.
    val version = viewModel.selectionVersion.collectAsState()
    // count starts from the selection's size at the first composition. It is then changed only
    // through the MutableState, which is handed to the picker's selection handler.
    val count = remember { mutableStateOf(selected.value.size) }
    val isGroup = chatType == ChatType.GROUP
    Column(Modifier.fillMaxWidth()) {
        // The label gets the count in brackets only when count is above 0. For example, count 3
        // adds "(3)" and count 0 adds nothing.
        val next = stringResource(R.string.contact_list_contact_next_step) + if (count.value > 0) "(${count.value})" else ""
        // Only a group chat gets the next-step action, and it is enabled only while at least one
        // friend is ticked. A one-to-one chat passes null, so no action shows.
        AddNewChatHeader(
            stringResource(R.string.base_component_cancel), onCancel,
            stringResource(if (isGroup) R.string.contact_list_create_group else R.string.contact_list_create_c2c),
            if (isGroup) next else null, selected.value.isNotEmpty(), AddNewChatSwitchFunction0Model(viewModel, 0) as () -> Unit
        )
        // The ticked row appears only for a group with a non-empty selection.
        if (isGroup && selected.value.isNotEmpty()) {
            SelectedContactsRow(selected.value, AddNewChatSwitchFunction1(viewModel, 0) as (ContactInfo) -> Unit)
        }
        // The picker data is rebuilt only when the friend list changes. Each name falls back to
        // the contact ID when the title is null or empty.
        val data = remember(friends.value) { friends.value.map { UserPickerData(it.contactID, it.title?.takeIf { t -> t.isNotEmpty() } ?: it.contactID, it.avatarURL, it) } }
        // When the version changes, everything remembered in this block is dropped. The picker
        // state is then rebuilt from the view model's selection, for example after a friend is
        // unticked from the row above.
        key(version.value) {
            // The starting selection holds the entries whose key equals the contact ID of a
            // selected contact. Each entry is checked against the whole selection.
            val state = remember { UserPickerState(MutableStateFlow(data.filter { d -> selected.value.any { it.contactID == d.key } })) }
            // Single select is used for a one-to-one chat. The picker is capped at 480dp tall so
            // the header stays in view.
            UserPicker(
                data, Modifier.fillMaxWidth().heightIn(max = 480.dp), isSingleSelect = !isGroup, state = state,
                onSelectedChanged = AddNewChatListFunction1(chatType, onChatSelected, viewModel, count) as (List<UserPickerData<ContactInfo>>) -> Unit
            )
        }
    }
}

/** The friends ticked for the group; a tap on one unticks it. */
@Composable
internal fun SelectedContactsRow(contacts: List<ContactInfo>, onRemove: (ContactInfo) -> Unit) {
    LazyRow(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // The key function must give each contact a distinct key, or the row fails on duplicates.
        items(contacts, key = AddNewChatSwitchFunction12(1) as (ContactInfo) -> Any) { contact ->
            Avatar(
                if (contact.avatarURL.isNullOrEmpty()) AvatarContent.Default() else AvatarContent.Image(contact.avatarURL, contact.title ?: ""),
                onClick = AddNewChatSwitchFunction0(4, { onRemove(contact) }) as () -> Unit
            )
        }
    }
}

/** The group's name, ID, type, avatar and members; 创建 makes it. */
@Composable
internal fun GroupSettingsPage(viewModel: AddNewChatViewModel, canCreate: Boolean, onBack: () -> Unit, onTypeClick: () -> Unit, onCreate: () -> Unit) {
    val context = LocalContext.current
    val type = viewModel.groupType.collectAsState()
    val separator = stringResource(R.string.contact_list_group_name_separator)
    val suffix = stringResource(R.string.contact_list_group_name_suffix)
    // When the view model has no name, the default name is built from the separator and suffix and
    // written back. This lets the parent's canCreate, which reads the view model's name, see it.
    // This happens only on the first composition.
    val name = remember { mutableStateOf(viewModel.groupName.value.ifEmpty { viewModel.defaultGroupName(separator, suffix).also { viewModel.groupName.value = it } }) }
    // The field edits this local copy. The view model gets each change through the ID handler in
    // the settings rows.
    val id = remember { mutableStateOf(viewModel.groupID.value) }
    // The avatar grid is open only while this flag is true. Tapping the avatar toggles the flag
    // through the handlers passed to the settings rows.
    val avatarOpen = remember { mutableStateOf(false) }
    val error = viewModel.error.collectAsState()
    Column(Modifier.fillMaxWidth()) {
        AddNewChatHeader(stringResource(R.string.contact_list_contact_prev_step), onBack, stringResource(R.string.contact_list_group_info), null, false, onBack)
        // With weight(1f, fill = false), the list takes at most the space left and shrinks to its
        // content, so the error and the buttons stay visible below it.
        LazyColumn(
            Modifier.fillMaxWidth().weight(1f, fill = false),
            content = AddNewChatSettingsFunction1(
                onTypeClick, name, stringResource(type.value.title), context, viewModel, stringResource(R.string.contact_list_group_id_option),
                stringResource(R.string.contact_list_group_avatar_text), AddNewChatSwitchFunction0(6, { avatarOpen.value = true }) as () -> Unit,
                avatarOpen.value, AddNewChatSwitchFunction0(7, { avatarOpen.value = false }) as () -> Unit, id
            ) as LazyListScope.() -> Unit
        )
        // The view model's error shows only when it is not null.
        error.value?.let { Text(it, Modifier.padding(horizontal = 16.dp), color = Color.Red, fontSize = 13.sp) }
        // The bottom back button gets its own handler built from the view model, separate from the
        // onBack the header uses.
        GroupSettingsButtons(AddNewChatSwitchFunction0Model(viewModel, 3) as () -> Unit, onCreate, canCreate)
    }
}

/** 上一步 and 创建 at the foot of the group's settings. */
@Composable
internal fun GroupSettingsButtons(onBack: () -> Unit, onCreate: () -> Unit, canCreate: Boolean) {
    val colors = LocalTheme.current.colors
    Row(Modifier.fillMaxWidth().padding(16.dp), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
        // The two buttons share the width equally through their weights.
        Text(
            stringResource(R.string.contact_list_contact_prev_step),
            Modifier.weight(1f).border(1.dp, colors.strokeColorPrimary, RoundedCornerShape(8.dp)).clickable(onClick = AddNewChatSwitchFunction0(8, onBack) as () -> Unit).padding(12.dp),
            color = colors.textColorPrimary, fontSize = 15.sp
        )
        Text(
            stringResource(R.string.contact_list_create),
            Modifier.weight(1f).background(if (canCreate) colors.buttonColorPrimaryDefault else colors.textColorSecondary, RoundedCornerShape(8.dp))
                .clickable(enabled = canCreate, onClick = onCreate).padding(12.dp),
            color = colors.textColorButton, fontSize = 15.sp
        )
    }
}

/** One setting: its label above what it holds. */
@Composable
internal fun GroupSettingsSection(label: String, content: @Composable () -> Unit) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(label, color = LocalTheme.current.colors.textColorSecondary, fontSize = 13.sp)
        // Content sits under the label, 4dp apart.
        content()
    }
}

/** A one-line text field of the settings. */
@Composable
internal fun GroupSettingsField(value: MutableState<String>, onValueChange: (String) -> Unit) {
    val colors = LocalTheme.current.colors
    BasicTextField(
        value.value, { value.value = it; onValueChange(it) },
        Modifier.fillMaxWidth().border(1.dp, colors.strokeColorPrimary, RoundedCornerShape(8.dp)).padding(10.dp),
        singleLine = true, textStyle = TextStyle(color = colors.textColorPrimary, fontSize = 15.sp)
    )
}

/** The group types, the chosen one marked; a tap chooses it and goes back to the settings. */
@Composable
internal fun GroupTypeSelectionPage(viewModel: AddNewChatViewModel, onBack: () -> Unit, modifier: Modifier = Modifier, onSelected: (GroupTypeOption) -> Unit) {
    // The mark starts at the view model's current type and is remembered from the first
    // composition.
    val selected = remember { mutableStateOf(viewModel.groupType.value) }
    Column(modifier.fillMaxWidth()) {
        // The back text's click goes through a wrapper around onBack, while the last argument
        // passes onBack itself as the unused action.
        AddNewChatHeader(stringResource(R.string.contact_list_contact_prev_step), AddNewChatSwitchFunction0(9, onBack) as () -> Unit, stringResource(R.string.contact_list_group_type_select_text), null, false, onBack)
        LazyColumn(
            Modifier.fillMaxWidth().heightIn(max = 480.dp),
            content = AddNewChatListFunction1(GroupTypeOption.entries, AddNewChatSwitchFunction0(10, onBack), onSelected, selected, 2) as LazyListScope.() -> Unit
        )
    }
}

/** A group type: its title and what it means, marked when chosen. */
@Composable
internal fun GroupTypeOptionItem(option: GroupTypeOption, selected: Boolean, onClick: () -> Unit) {
    val colors = LocalTheme.current.colors
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 10.dp), verticalAlignment = Alignment.CenterVertically) {
        // The radio is built with enabled = false, so its own click does nothing and the row's
        // clickable takes the tap.
        GroupTypeRadio(selected, Modifier, false)
        Spacer(Modifier.width(12.dp))
        Column(Modifier.weight(1f)) {
            Text(stringResource(option.title), color = colors.textColorPrimary, fontSize = 16.sp)
            Text(stringResource(option.description), color = colors.textColorSecondary, fontSize = 13.sp)
        }
    }
}

/** The mark of a group type; the row around it takes the tap unless [onChange] is given. */
@Composable
internal fun GroupTypeRadio(selected: Boolean, modifier: Modifier = Modifier, enabled: Boolean = true, onChange: (Boolean) -> Unit = AddNewChatSwitchFunction12(0) as (Boolean) -> Unit) {
    val colors = LocalTheme.current.colors
    Box(
        modifier.size(20.dp).border(2.dp, if (selected) colors.textColorLink else colors.textColorSecondary, CircleShape)
            .clickable(enabled = enabled, onClick = ControlThunk(1, selected, onChange) as () -> Unit),
        contentAlignment = Alignment.Center
    ) {
        // The inner dot is drawn only when selected, inside the 20dp ring that changes colour with
        // the selection.
        if (selected) Box(Modifier.size(10.dp).background(colors.textColorLink, CircleShape))
    }
}

/** The avatars the group can have: the default one, marked when chosen. */
@Composable
internal fun GroupAvatarSection(colors: ColorScheme, selected: String, onSelect: (String) -> Unit) {
    // The mark is remembered from the first value of selected. Later changes to selected do not
    // reset it.
    val marked = remember { mutableStateOf(selected) }
    // The grid has 4 fixed columns and is capped at 160dp, so it scrolls inside the settings list
    // instead of growing it.
    LazyVerticalGrid(GridCells.Fixed(4), Modifier.fillMaxWidth().heightIn(max = 160.dp), content = AddNewChatListFunction1(colors, selected, onSelect, marked, 1) as LazyGridScope.() -> Unit)
}

/** The settings' rows (AddNewChatSettingsFunction1): name, ID, type, avatar and the members ticked. */
internal fun groupSettingsContent(
    onTypeClick: () -> Unit, name: MutableState<String>, typeTitle: String, context: Context, viewModel: AddNewChatViewModel,
    idLabel: String, avatarLabel: String, onAvatarClick: () -> Unit, avatarOpen: Boolean, onAvatarClose: () -> Unit,
    id: MutableState<String>, scope: LazyListScope,
) {
    // The settings rows are added in this order: name, ID, type, avatar, then the members. None
    // has a key, so each row is tracked by its position.
    scope.item {
        GroupSettingsSection(stringResource(R.string.contact_list_group_name)) { GroupSettingsField(name, AddNewChatSwitchFunction1(viewModel, 2) as (String) -> Unit) }
    }
    scope.item {
        GroupSettingsSection(idLabel) {
            GroupSettingsField(id, AddNewChatSwitchFunction1(viewModel, 3) as (String) -> Unit)
            // The error is worked out again from the local ID on each recomposition, and the
            // resource ID it returns is turned into text.
            viewModel.groupIDError(id.value)?.let { Text(context.getString(it), color = Color.Red, fontSize = 12.sp) }
        }
    }
    scope.item {
        GroupSettingsSection(stringResource(R.string.contact_list_group_type_text)) {
            // Tapping the type title calls onTypeClick. The title is the text resolved by the
            // page, not read here.
            Text(typeTitle, Modifier.fillMaxWidth().clickable(onClick = onTypeClick).padding(vertical = 6.dp), color = LocalTheme.current.colors.textColorPrimary, fontSize = 15.sp)
        }
    }
    scope.item {
        GroupSettingsSection(avatarLabel) {
            // The avatar is collected inside this row, so a new avatar recomposes this row only.
            val avatar = viewModel.avatarURL.collectAsState()
            // An empty URL shows the default group avatar. The same avatar's tap opens the grid
            // when it is closed and closes it when it is open.
            Avatar(if (avatar.value.isEmpty()) AvatarContent.Default(true) else AvatarContent.Image(avatar.value), onClick = if (avatarOpen) onAvatarClose else onAvatarClick)
            if (avatarOpen) GroupAvatarSection(LocalTheme.current.colors, avatar.value, AddNewChatSwitchFunction1(viewModel, 4) as (String) -> Unit)
        }
    }
    scope.item {
        // The members row shows the view model's current selection, and a tap on one goes to the
        // view model's handler.
        val members = viewModel.selectedContacts.collectAsState()
        GroupSettingsSection(stringResource(R.string.contact_list_selected_group_member)) {
            SelectedContactsRow(members.value, AddNewChatSwitchFunction1(viewModel, 5) as (ContactInfo) -> Unit)
        }
    }
}
