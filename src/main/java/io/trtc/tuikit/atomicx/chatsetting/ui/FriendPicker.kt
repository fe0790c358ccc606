/*
 * Shows a full-screen picker of the friends in FriendPickerViewModel.friends, leaving out every
 * contactID listed in excluded, and lets the user tick rows before confirming. The ticked
 * contactIDs live in a Set<String> remembered by FriendPickerDialog. onFriendChecked adds an ID to
 * that set or removes it, and the top bar shows the set's size and enables confirm once the set is
 * non-empty. On confirm, onFriendsPicked hands the IDs to onConfirm, empties the set and then runs
 * onDismiss. The top-level functions and the object stand in for the lambdas given to the dialog,
 * the bar, the list and the rows.
 */
package io.trtc.tuikit.atomicx.chatsetting.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.navigation.runComposable
import io.trtc.tuikit.atomicx.R
import io.trtc.tuikit.atomicx.basecomponent.basiccontrols.FullScreenDialog
import io.trtc.tuikit.atomicx.basecomponent.theme.LocalTheme
import io.trtc.tuikit.atomicx.chatsetting.viewmodels.FriendPickerViewModel
import io.trtc.tuikit.atomicxcore.api.contact.ContactInfo

/** A picker's title bar: cancel, the title with the count picked, and confirm (enabled once something is picked). */
@Composable
fun PickerTopBar(title: String, count: Int, onCancel: () -> Unit, onConfirm: () -> Unit, enabled: Boolean) {
    val colors = LocalTheme.current.colors
    Box(Modifier.fillMaxWidth().padding(16.dp)) {
        // Cancel can be tapped at any time, while confirm below only accepts taps when enabled is
        // true.
        Text(stringResource(R.string.base_component_cancel), Modifier.align(Alignment.CenterStart).clickable(onClick = SectionActionThunk(6, onCancel) as () -> Unit), color = colors.textColorSecondary, fontSize = 16.sp)
        // A positive count is appended in parentheses, e.g. the title "Members" with 3 ticked
        // shows "Members(3)". A count of zero shows the bare title.
        Text(if (count > 0) "$title($count)" else title, Modifier.align(Alignment.Center), color = colors.textColorPrimary, fontSize = 17.sp)
        // When disabled, confirm is drawn in the secondary colour, and clickable(enabled = false)
        // ignores taps on it.
        Text(
            stringResource(R.string.base_component_confirm),
            Modifier.align(Alignment.CenterEnd).clickable(enabled = enabled, onClick = onConfirm),
            color = if (enabled) colors.textColorLink else colors.textColorSecondary, fontSize = 16.sp
        )
    }
}

/** The friends not in [excluded], each ticked by a tap; 确定 hands the ticked IDs on. */
@Composable
fun FriendPickerDialog(visible: Boolean, title: String, excluded: List<String>, onDismiss: () -> Unit, onConfirm: (List<String>) -> Unit, viewModel: FriendPickerViewModel) {
    // The early return while invisible drops the remembered selection, so each opening starts with
    // nothing ticked.
    if (!visible) return
    val colors = LocalTheme.current.colors
    // collectAsState recomposes the picker whenever the view model emits a new friend list.
    val friends = viewModel.friends.collectAsState()
    // The selection holds contactIDs rather than ContactInfo objects, so ticks survive a refreshed
    // friend list as long as the IDs stay the same.
    val picked = remember { mutableStateOf(emptySet<String>()) }
    val onChecked = NoticeInputHandler(0, picked) as (String, Boolean) -> Unit
    FullScreenDialog(onDismissRequest = SectionActionThunk(7, onDismiss) as () -> Unit) {
        Column(Modifier.fillMaxSize().background(colors.bgColorOperate)) {
            // Confirm is enabled only while at least one friend is ticked.
            PickerTopBar(title, picked.value.size, onDismiss, PickerLaunchThunk(onConfirm, picked, 0) as () -> Unit, picked.value.isNotEmpty())
            // excluded is a List, so each friend's check is a linear scan of it. An ID ticked
            // before it became excluded stays in picked.
            val candidates = friends.value.filter { it.contactID !in excluded }
            LazyColumn(Modifier.fillMaxSize(), content = PickerResultHandler(picked, candidates.toSet(), onChecked) as LazyListScope.() -> Unit)
        }
    }
}

@Composable
private fun FriendRow(friend: ContactInfo, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    val colors = LocalTheme.current.colors
    // The whole padded row is the tap target, not just the tick mark.
    Row(Modifier.fillMaxWidth().clickable(onClick = ToggleActionThunk(1, checked, onCheckedChange) as () -> Unit).padding(horizontal = 16.dp, vertical = 10.dp), verticalAlignment = Alignment.CenterVertically) {
        // The tick is drawn as a ballot-box character rather than as a checkbox control.
        Text(if (checked) "☑" else "☐", Modifier.padding(end = 8.dp), color = colors.textColorPrimary, fontSize = 18.sp)
        // A null or empty title falls back to the contactID, so each row always shows some label.
        Text(friend.title?.takeIf { it.isNotEmpty() } ?: friend.contactID, color = colors.textColorPrimary, fontSize = 16.sp)
    }
}

// The picker's lambda classes (ChatSettingScreenLambda, FriendRowContent, NoticeInputHandler, PickerLaunchThunk, PickerResultHandler, SectionActionThunk, ToggleActionThunk) call these.

@JvmName("restartPickerTopBar")
fun friendPickerTopBarRestart(title: String, count: Int, onCancel: () -> Unit, onConfirm: () -> Unit, enabled: Boolean, changed: Int, composer: Composer, changedAgain: Int): Any {
    runComposable(composer) { PickerTopBar(title, count, onCancel, onConfirm, enabled) }
    return Unit
}

fun restartFriendPicker(visible: Boolean, title: String, excluded: List<String>, onDismiss: () -> Unit, onConfirm: (List<String>) -> Unit, viewModel: FriendPickerViewModel, changed: Int, defaults: Int, composer: Composer, changedAgain: Int): Any {
    // Composes FriendPickerDialog again with the same arguments through runComposable on the given
    // composer.
    runComposable(composer) { FriendPickerDialog(visible, title, excluded, onDismiss, onConfirm, viewModel) }
    return Unit
}

/**
 * Sends the negation of checked, e.g. a ticked row (true) sends false.
 */
fun toggleFriendChecked(onCheckedChange: (Boolean) -> Unit, checked: Boolean): Any { onCheckedChange(!checked); return Unit }

@JvmName("onDismissRequest")
fun friendPickerDismissed(action: () -> Unit): Any { action(); return Unit }

@JvmName("onCancelClick")
fun friendPickerCancelled(action: () -> Unit): Any { action(); return Unit }

@JvmName("confirmSelection")
fun friendPickerConfirmed(onConfirm: (List<String>) -> Unit, selection: MutableState<Set<String>>): Any { onConfirm(selection.value.toList()); return Unit }

/** The picker's rows: the friends [shown], each ticked or not as [picked] says. */
fun friendListContent(picked: MutableState<Set<String>>, shown: Set<ContactInfo>, onChecked: (String, Boolean) -> Unit, scope: LazyListScope): Any {
    // Items are keyed by contactID, so a row keeps its state with its friend when the list
    // changes. Two friends with the same contactID would make LazyColumn throw.
    scope.items(shown.toList(), key = { it.contactID }) { friend ->
        FriendRow(friend, friend.contactID in picked.value) { checked -> onChecked(friend.contactID, checked) }
    }
    return Unit
}

object `FriendPickerKt$FriendPickerDialog$2` {
    @JvmStatic fun onFriendChecked(picked: MutableState<Set<String>>, id: String, checked: Boolean): Any {
        // Ticking adds the ID and unticking removes it. Adding an ID already present, or removing
        // one that is absent, leaves the set equal, e.g. {a} + a stays {a}.
        picked.value = if (checked) picked.value + id else picked.value - id
        return Unit
    }

    /** The friends picked handed on, and the picker closed. */
    @JvmStatic fun onFriendsPicked(onDismiss: () -> Unit, onConfirm: (List<String>) -> Unit, picked: MutableState<Set<String>>, ids: List<String>): Any {
        // Order matters: onConfirm receives the IDs first, then the selection is cleared so a
        // reopened picker starts empty, and only then does onDismiss close the picker.
        onConfirm(ids)
        picked.value = emptySet()
        onDismiss()
        return Unit
    }
}
