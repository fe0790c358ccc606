/*
 * Builds the shared rows of the chat settings pages (plain info rows, switch rows, a centred red
 * row and a header with avatar and name) and a bottom sheet that asks for one line of text, all
 * coloured from LocalTheme. The remaining top-level functions and the object stand in for lambda
 * bodies: each sets a MutableState flag, runs a callback or composes a row again, then returns
 * Unit typed as Any. The text sheet keeps its draft in state keyed on initialValue. A switch row
 * reports through onCheckedChange both when the row is tapped and when the switch itself is
 * turned.
 */
package io.trtc.tuikit.atomicx.chatsetting.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.RowScope
import io.trtc.tuikit.atomicx.R
import io.trtc.tuikit.atomicx.basecomponent.basiccontrols.Avatar
import io.trtc.tuikit.atomicx.basecomponent.basiccontrols.AvatarContent
import io.trtc.tuikit.atomicx.basecomponent.basiccontrols.AvatarSize
import io.trtc.tuikit.atomicx.basecomponent.basiccontrols.Switch
import io.trtc.tuikit.atomicx.basecomponent.theme.LocalTheme

/** A settings row: a title, its value, and an arrow when it opens something. */
@Composable
fun InfoItem(title: String, value: String? = null, hasArrow: Boolean = false, onClick: (() -> Unit)? = null) {
    val colors = LocalTheme.current.colors
    Row(
        Modifier
            .fillMaxWidth()
            .background(colors.bgColorOperate)
            .let { if (onClick != null) it.clickable(onClick = onClick) else it }
            .padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the title all leftover width, which pushes the value and the arrow
        // against the right edge.
        Text(title, Modifier.weight(1f), color = colors.textColorPrimary, fontSize = 16.sp)
        // A null value draws nothing, but an empty string still adds an empty Text.
        value?.let { Text(it, color = colors.textColorSecondary, fontSize = 14.sp) }
        // The arrow is a text glyph with two leading spaces, which keep it apart from the value.
        if (hasArrow) Text("  >", color = colors.textColorSecondary, fontSize = 14.sp)
    }
}

/** A settings row with a switch. */
@Composable
fun SwitchItem(title: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    val colors = LocalTheme.current.colors
    // A tap anywhere on the row sends the negation of checked, e.g. checked=false sends true. The
    // row does not flip anything itself, so the caller must feed the new value back as checked.
    Row(
        Modifier.fillMaxWidth().background(colors.bgColorOperate).clickable { onCheckedChange(!checked) }.padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(title, Modifier.weight(1f), color = colors.textColorPrimary, fontSize = 16.sp)
        Switch(checked = checked, onCheckedChange = onCheckedChange)
    }
}

/** A centred red row for a step that cannot be undone. */
@Composable
fun DangerItem(title: String, onClick: () -> Unit) {
    val colors = LocalTheme.current.colors
    // padding comes after clickable, so the whole padded box is the tap target and not just the
    // text.
    Box(Modifier.fillMaxWidth().background(colors.bgColorOperate).clickable(onClick = onClick).padding(14.dp), contentAlignment = Alignment.Center) {
        Text(title, color = colors.textColorError, fontSize = 16.sp)
    }
}

/** The top of a settings page: back (when [onBack] is given), and the avatar and name of whom it is about. */
@Composable
fun SettingHeader(name: String, avatarURL: String?, isGroup: Boolean, onBack: (() -> Unit)?) {
    val colors = LocalTheme.current.colors
    Column(Modifier.fillMaxWidth().background(colors.bgColorOperate)) {
        // The back link is drawn only when onBack is non-null; GroupInfoSection passes null and so
        // shows none.
        onBack?.let { Text(stringResource(R.string.chat_setting_back), Modifier.clickable(onClick = it).padding(16.dp), color = colors.textColorLink, fontSize = 16.sp) }
        Column(Modifier.fillMaxWidth().padding(bottom = 16.dp), horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // A null or empty avatarURL falls back to the default avatar, chosen by isGroup.
            // Otherwise the image is shown, with name passed along.
            Avatar(if (avatarURL.isNullOrEmpty()) AvatarContent.Default(isGroup) else AvatarContent.Image(avatarURL, name), size = AvatarSize.XL)
            Text(name, color = colors.textColorPrimary, fontSize = 18.sp)
        }
    }
}

/** Asks for one line of text, starting from [initialValue]. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TextInputBottomSheet(show: Boolean, title: String, initialValue: String, onDismiss: () -> Unit, onConfirm: (String) -> Unit) {
    // When show is false nothing is composed, so the remembered draft leaves composition and the
    // next opening starts again from initialValue.
    if (!show) return
    val colors = LocalTheme.current.colors
    // Keyed on initialValue: if that value changes while the sheet is open, the typed draft is
    // replaced by the new value.
    val text = remember(initialValue) { mutableStateOf(initialValue) }
    // confirm is built from both onDismiss and onConfirm, and it is what the button calls with the
    // current draft.
    val confirm = ListItemHandler(2, onDismiss, onConfirm) as (String) -> Unit
    ModalBottomSheet(onDismissRequest = SectionActionThunk(1, onDismiss) as () -> Unit, containerColor = colors.bgColorDialog) {
        Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text(title, color = colors.textColorPrimary, fontSize = 17.sp)
            // singleLine stops Enter from inserting a line break, so the confirmed text is a
            // single line.
            BasicTextField(
                value = text.value,
                onValueChange = { text.value = it },
                singleLine = true,
                textStyle = TextStyle(color = colors.textColorPrimary, fontSize = 16.sp),
                modifier = Modifier.fillMaxWidth().background(colors.bgColorBubbleReciprocal, RoundedCornerShape(8.dp)).padding(12.dp)
            )
            @Suppress("UNCHECKED_CAST")
            Button(
                onClick = { confirm(text.value) },
                modifier = Modifier.fillMaxWidth(),
                // The label itself: the singleton's lambda-1 wraps it once more, and that wrapper's call fails on the
                // composable lambda inside (it is no Function3 here).
                content = `ComposableSingletons$TextInputBottomSheetKt`.confirmButtonContent
            )
        }
    }
}

/** The group notice dialog opened or closed (ChatSettingActionThunk kinds 11 and 12). */
fun showNoticeDialog(state: MutableState<Boolean>): Any { state.value = true; return Unit }

/**
 * Clears the flag that the notice dialog reads, which closes it.
 */
fun hideNoticeDialog(state: MutableState<Boolean>): Any { state.value = false; return Unit }

/** A switch turned (ChatSettingValueHandler kind 1): the action that flips what it stands for. */
fun onSwitchChanged(onToggle: () -> Unit, checked: Boolean): Any { onToggle(); return Unit }

// The rows' lambda classes (ChatSettingRowContent, MentionComposeLambda, ToggleActionThunk, SectionActionThunk) call these.

fun restartSettingRow(title: String, value: String?, hasArrow: Boolean, onClick: (() -> Unit)?, changed: Int, defaults: Int, composer: androidx.compose.runtime.Composer, changedAgain: Int): Any {
    // Hands runComposable the composer and a lambda that composes InfoItem with the same title,
    // value, arrow and click arguments.
    app.navigation.runComposable(composer) { InfoItem(title, value, hasArrow, onClick) }
    return Unit
}

/**
 * The same as restartSettingRow under a second name.
 */
fun restartSettingItem(title: String, value: String?, hasArrow: Boolean, onClick: (() -> Unit)?, changed: Int, defaults: Int, composer: androidx.compose.runtime.Composer, changedAgain: Int): Any =
    restartSettingRow(title, value, hasArrow, onClick, changed, defaults, composer, changedAgain)

fun restartSwitchRow(checked: Boolean, title: String, onClick: () -> Unit, onChange: (Boolean) -> Unit, changed: Int, composer: androidx.compose.runtime.Composer, changedAgain: Int): Any {
    // The row is rebuilt from title, checked and onChange alone.
    app.navigation.runComposable(composer) { SwitchItem(title, checked, onChange) }
    return Unit
}

fun restartEditRow(hasArrow: Boolean, title: String, onClick: () -> Unit, onChange: (String) -> Unit, changed: Int, composer: androidx.compose.runtime.Composer, changedAgain: Int): Any {
    // The row is rebuilt as an InfoItem with no value, so it shows only its title and the optional
    // arrow.
    app.navigation.runComposable(composer) { InfoItem(title, null, hasArrow, onClick) }
    return Unit
}

/** A switch flipped: its callback gets the new state. */
fun toggleChecked(onCheckedChange: (Boolean) -> Unit, checked: Boolean): Any { onCheckedChange(!checked); return Unit }

/**
 * Runs the tapped row's action; onItemClick below does the same.
 */
fun onRowClick(action: () -> Unit): Any { action(); return Unit }

fun onItemClick(action: () -> Unit): Any { action(); return Unit }

/**
 * The handlers of the group notice's full-screen editor.
 */
object `ChatSettingComponentsKt$GroupNoticeFullScreenDialog$2` {
    /** The notice typed: kept, and marked as edited. */
    @JvmStatic fun onNoticeChanged(notice: MutableState<androidx.compose.ui.text.input.TextFieldValue>, edited: MutableState<Boolean>, value: androidx.compose.ui.text.input.TextFieldValue): Any {
        // Both states are written. The new TextFieldValue carries both text and selection, so a
        // cursor move alone also sets edited to true.
        notice.value = value
        edited.value = true
        return Unit
    }

    /**
     * requestFocus needs this FocusRequester to be attached to a focusable node in composition; if
     * it is not, Compose throws IllegalStateException.
     */
    @JvmStatic fun requestFocus(focusRequester: androidx.compose.ui.focus.FocusRequester): Any { focusRequester.requestFocus(); return Unit }

    @JvmStatic fun onCloseClick(action: () -> Unit): Any { action(); return Unit }
}
