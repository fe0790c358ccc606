/*
 * Shows a bottom sheet of one group's members, from which the user picks people to mention. A
 * GroupSettingStore is made for the group ID and asked for the full member list. The list is
 * filtered by the search text, and the logged-in user is left out. Selected members are kept as
 * GroupMember objects and matched by userID. The header row checks or clears every member
 * currently shown. Confirm turns the selection into MentionInfo values with the same display name
 * the list shows. The check box, header and search bar hold no state of their own: they only draw
 * the values they are given and report taps.
 */
package io.trtc.tuikit.atomicx.messageinput.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.trtc.tuikit.atomicx.R
import io.trtc.tuikit.atomicx.basecomponent.theme.LocalTheme
import io.trtc.tuikit.atomicx.messageinput.model.MentionInfo
import io.trtc.tuikit.atomicxcore.api.contact.GroupMember
import io.trtc.tuikit.atomicxcore.api.contact.GroupMemberRole
import io.trtc.tuikit.atomicxcore.api.contact.GroupSettingStore
import io.trtc.tuikit.atomicxcore.api.login.LoginStore

/** The members of a group to mention: searched, checked (all at once through 所有人), and handed on with 确定. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MentionMemberDialog(groupID: String, onDismiss: () -> Unit, onConfirm: (List<MentionInfo>) -> Unit) {
    val colors = LocalTheme.current.colors
    // One store per group ID; a different groupID makes a new store, and the LaunchedEffect below
    // fetches again for it.
    val store = remember(groupID) { GroupSettingStore.create(groupID) }
    LaunchedEffect(store) { store.fetchGroupMemberList(GroupMemberRole.ALL) }
    // Reading the collected value here subscribes this composition to the member list, so a newly
    // fetched list recomposes and filterMembers runs again.
    store.groupSettingState.allMembers.collectAsState().value
    // Held as Any? and cast to String wherever it is read; it only ever receives strings.
    val query = remember { mutableStateOf<Any?>("") }
    // The selection outlives query changes, so a member hidden by the current search stays
    // selected and is still sent on confirm.
    val selected = remember { mutableStateListOf<Any?>() }
    // When no user is logged in this is null, and the filter below then removes no one.
    val self = LoginStore.shared.loginState.loginUserInfo.value?.userID
    val shown = MentionMemberDialogKt.filterMembers(store, query.value as String).filter { it.userID != self }
    // Matching by userID rather than by object identity keeps a member checked even if a refetch
    // brings new GroupMember objects.
    val isChecked = { member: GroupMember -> selected.any { (it as GroupMember).userID == member.userID } }
    // Removes every entry with that userID, or adds the member once, so repeated taps alternate
    // between checked and unchecked.
    val toggle = { member: GroupMember -> if (isChecked(member)) selected.removeAll { (it as GroupMember).userID == member.userID } else selected.add(member); Unit }
    // An empty list is never "all checked". For example, with 3 members shown and all 3 selected
    // this is true; with 3 shown and 2 selected it is false.
    val allChecked = shown.isNotEmpty() && shown.all(isChecked)
    ModalBottomSheet(onDismissRequest = onDismiss, containerColor = colors.bgColorDialog) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                // Cancel only dismisses; the selection is dropped together with the sheet.
                Text(stringResource(R.string.message_input_cancel), Modifier.clickable(onClick = onDismiss), color = colors.textColorSecondary, fontSize = 15.sp)
                Text(stringResource(R.string.message_input_mention_select_member), Modifier.weight(1f), color = colors.textColorPrimary, fontSize = 16.sp, textAlign = androidx.compose.ui.text.style.TextAlign.Center)
                Text(
                    stringResource(R.string.base_component_confirm),
                    Modifier.clickable {
                        // Mentions keep the order in which members were checked. The sheet does
                        // not close itself here; closing is left to the caller's onConfirm.
                        onConfirm(selected.map { it as GroupMember }.map { MentionInfo(it.userID, displayName(it)) })
                    },
                    color = colors.textColorLink, fontSize = 15.sp
                )
            }
            // The clear action resets the query to empty, which shows the whole member list again.
            MentionSearchBar(false, query.value as String, { query.value = "" }, { query.value = it })
            // Only shown members whose state differs from checkAll are toggled. For example, if a
            // search narrows 5 members to 2, checking all adds just those 2, and members that are
            // hidden stay as they were.
            MentionHeader(allChecked, stringResource(R.string.message_input_mention_all), {}) { checkAll ->
                shown.forEach { if (isChecked(it) != checkAll) toggle(it) }
            }
            // The list grows up to 360 dp tall and then scrolls; keying by userID keeps each row's
            // state attached to its member as the filter changes.
            LazyColumn(Modifier.fillMaxWidth().heightIn(max = 360.dp)) {
                items(shown, key = { it.userID }) { member ->
                    Row(Modifier.fillMaxWidth().clickable { toggle(member) }.padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                        // The box and the whole row both toggle, so a tap anywhere on the row
                        // flips the member.
                        MentionCheckBox(isChecked(member)) { toggle(member) }
                        Text(displayName(member), Modifier.padding(start = 10.dp), color = colors.textColorPrimary, fontSize = 15.sp)
                    }
                }
            }
        }
    }
}

/**
 * Empty strings are skipped as well as nulls. For example, nameCard "" with nickname "Ann" gives
 * "Ann"; if both are empty or null, the userID is used.
 */
internal fun displayName(member: GroupMember): String =
    member.nameCard?.takeIf { it.isNotEmpty() } ?: member.nickname?.takeIf { it.isNotEmpty() } ?: member.userID

/** A round check box; a tap flips it. */
@Composable
fun MentionCheckBox(checked: Boolean, onClick: () -> Unit) {
    // Checked fills the circle with the link color; unchecked fills it with the dialog background.
    // Both keep the same outline.
    val colors = LocalTheme.current.colors
    Box(
        Modifier.size(20.dp)
            .background(if (checked) colors.textColorLink else colors.bgColorDialog, CircleShape)
            .border(1.dp, colors.textColorSecondary, CircleShape)
            .clickable(onClick = onClick)
    )
}

/** The 所有人 row: checked when every member shown is; a tap checks or clears them all. */
@Composable
fun MentionHeader(checked: Boolean, title: String, onClick: () -> Unit, onChange: (Boolean) -> Unit) {
    // A row tap runs onClick first and then asks for the opposite state; a tap on the box alone
    // skips onClick.
    Row(Modifier.fillMaxWidth().clickable { onClick(); onChange(!checked) }.padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        MentionCheckBox(checked) { onChange(!checked) }
        Text(title, Modifier.padding(start = 10.dp), color = LocalTheme.current.colors.textColorPrimary, fontSize = 15.sp)
    }
}

/** The search field: the members shown are those whose name or ID holds its text. */
@Composable
fun MentionSearchBar(focused: Boolean, text: String, onClear: () -> Unit, onChange: (String) -> Unit) {
    val colors = LocalTheme.current.colors
    // The hint and the field share one Box, so the hint sits under the text field until the first
    // character is typed.
    Row(Modifier.fillMaxWidth().background(colors.bgColorBubbleReciprocal, RoundedCornerShape(18.dp)).padding(horizontal = 12.dp, vertical = 8.dp)) {
        Box(Modifier.weight(1f)) {
            if (text.isEmpty()) Text(stringResource(R.string.search_search_text), color = colors.textColorSecondary, fontSize = 15.sp)
            BasicTextField(text, onChange, Modifier.fillMaxWidth(), textStyle = TextStyle(color = colors.textColorPrimary, fontSize = 15.sp), cursorBrush = SolidColor(colors.textColorLink), singleLine = true)
        }
        // The clear mark appears only when there is text, and it calls onClear rather than editing
        // the text itself.
        if (text.isNotEmpty()) Text("×", Modifier.clickable(onClick = onClear).padding(start = 8.dp), color = colors.textColorSecondary, fontSize = 15.sp)
    }
}
