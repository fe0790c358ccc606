/*
 * Shows the settings screen for a one-to-one chat. The view model for userID supplies the name,
 * avatar, remark and switch states as flows, which are collected into state here. Three local
 * flags open the remark editor, the clear-history confirmation and the delete-contact
 * confirmation. Rows only set these flags or call the view model, and the sheet and dialogs below
 * act on the flags.
 */
package io.trtc.tuikit.atomicx.chatsetting.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import io.trtc.tuikit.atomicx.R
import io.trtc.tuikit.atomicx.basecomponent.basiccontrols.AlertDialog
import io.trtc.tuikit.atomicx.basecomponent.theme.LocalTheme
import io.trtc.tuikit.atomicx.basecomponent.utils.ContextProvider
import io.trtc.tuikit.atomicx.chatsetting.viewmodels.C2CChatSettingViewModel
import io.trtc.tuikit.atomicx.chatsetting.viewmodels.C2CChatSettingViewModelFactory

/** The settings of a one-to-one chat with [userID]. */
@Composable
fun C2CChatSetting(
    userID: String,
    modifier: Modifier = Modifier,
    onBack: () -> Unit = {},
    onContactDeleted: () -> Unit = onBack,
    viewModelFactory: C2CChatSettingViewModelFactory = remember(userID) { C2CChatSettingViewModelFactory(userID) },
) {
    // This is set on every composition, before anything reads it; reading a lateinit property that
    // was never set throws.
    ContextProvider.appContext = LocalContext.current.applicationContext
    val colors = LocalTheme.current.colors
    // Keying the view model on userID gives each user a separate view model in the same owner; the
    // factory is also remembered per userID.
    val viewModel: C2CChatSettingViewModel = viewModel(key = "C2CChatSetting:$userID", factory = viewModelFactory)
    val nickname = viewModel.nickname.collectAsState()
    val avatar = viewModel.avatarURL.collectAsState()
    val remark = viewModel.remark.collectAsState()
    val notDisturb = viewModel.isNotDisturb.collectAsState()
    val pinned = viewModel.isPinned.collectAsState()
    val blocked = viewModel.isInBlacklist.collectAsState()
    val isContact = viewModel.isContact.collectAsState()
    val editRemark = remember { mutableStateOf(false) }
    val confirmClear = remember { mutableStateOf(false) }
    val confirmDelete = remember { mutableStateOf(false) }

    LazyColumn(modifier.fillMaxSize().background(colors.bgColorBubbleReciprocal), verticalArrangement = Arrangement.spacedBy(1.dp)) {
        item {
            // An empty remark is skipped: a remark of "" with nickname "Bob" shows "Bob". If both
            // are null or empty, userID is shown.
            val name = remark.value?.takeIf { it.isNotEmpty() } ?: nickname.value?.takeIf { it.isNotEmpty() } ?: userID
            SettingHeader(name, avatar.value, false, onBack)
        }
        item {
            // With no remark, the row shows the "not set" text, while the editor below starts from
            // an empty string.
            InfoItem(stringResource(R.string.chat_setting_remark), remark.value ?: stringResource(R.string.chat_setting_not_set), true, ChatSettingActionThunk(editRemark, 0) as () -> Unit)
        }
        // The comparison with true makes a null value show as off.
        item { SwitchItem(stringResource(R.string.chat_setting_do_not_disturb), notDisturb.value == true, ChatSettingValueHandler(1, ViewModelActionThunk(viewModel, 1)) as (Boolean) -> Unit) }
        item { SwitchItem(stringResource(R.string.chat_setting_pin), pinned.value, ChatSettingValueHandler(1, ViewModelActionThunk(viewModel, 0)) as (Boolean) -> Unit) }
        // The switch's new value is ignored; toggleBlacklist decides the result.
        item { SwitchItem(stringResource(R.string.chat_setting_add_blacklist), blocked.value == true) { viewModel.toggleBlacklist() } }
        item { DangerItem(stringResource(R.string.chat_setting_clear_history_messages)) { confirmClear.value = true } }
        // The delete row appears only when isContact is true; a null or false value hides it.
        if (isContact.value == true) {
            item { DangerItem(stringResource(R.string.chat_setting_delete_contact)) { confirmDelete.value = true } }
        }
    }
    TextInputBottomSheet(
        editRemark.value, stringResource(R.string.chat_setting_modify_contact_remark), remark.value ?: "",
        ChatSettingActionThunk(editRemark, 1) as () -> Unit, ChatSettingValueHandler(0, viewModel) as (String) -> Unit
    )
    // Confirming runs the clear action first and then closes the dialog; cancelling only closes
    // it.
    AlertDialog(
        visible = confirmClear.value,
        message = stringResource(R.string.chat_setting_clear_contact_history_messages_tips),
        onConfirm = {
            ViewModelActionThunk(viewModel, 2).invoke()
            confirmClear.value = false
        },
        onDismiss = { confirmClear.value = false },
    )
    // Here the dialog is closed before the delete action runs, which is the reverse of the clear
    // dialog's order.
    AlertDialog(
        visible = confirmDelete.value,
        message = stringResource(R.string.chat_setting_delete_contact_tips),
        onConfirm = {
            confirmDelete.value = false
            PairedActionThunk(0, viewModel, onContactDeleted).invoke()
        },
        onDismiss = { confirmDelete.value = false },
    )
}
