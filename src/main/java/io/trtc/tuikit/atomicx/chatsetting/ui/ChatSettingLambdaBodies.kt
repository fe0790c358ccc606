package io.trtc.tuikit.atomicx.chatsetting.ui

import androidx.compose.runtime.MutableState
import io.trtc.tuikit.atomicx.chatsetting.viewmodels.C2CChatSettingViewModel
import io.trtc.tuikit.atomicx.chatsetting.viewmodels.GroupChatSettingViewModel
import io.trtc.tuikit.atomicxcore.api.contact.GroupMember
import io.trtc.tuikit.atomicxcore.api.contact.GroupMemberRole

/*
 * The chat settings' lambda bodies that their R8-split Java lambda classes (ChatSettingActionThunk,
 * ViewModelActionThunk, ChatSettingValueHandler, PairedActionThunk) run, under the names they call.
 * A "show" body opens its page, sheet or dialog and a "hide" body closes it.
 */

/** The C2C settings' remark editor and switches. */
object `C2CChatSettingKt$C2CChatSetting$3$2$1$3` {
    @JvmStatic fun showEditor(state: MutableState<Boolean>): Any { state.value = true; return Unit }

    @JvmStatic fun hideEditor(state: MutableState<Boolean>): Any { state.value = false; return Unit }

    @JvmStatic fun saveRemark(viewModel: C2CChatSettingViewModel, remark: String): Any { viewModel.setRemark(remark); return Unit }

    @JvmStatic fun onPinClick(viewModel: C2CChatSettingViewModel): Any { viewModel.togglePin(); return Unit }

    @JvmStatic fun onMuteClick(viewModel: C2CChatSettingViewModel): Any { viewModel.toggleNotDisturb(); return Unit }

    @JvmStatic fun onClearHistoryClick(viewModel: C2CChatSettingViewModel): Any { viewModel.clearHistory(); return Unit }
}

/** The C2C settings' delete contact, confirmed; the callback runs once the friend is gone. */
object `C2CChatSettingKt$C2CChatSetting$3$2$1$4` {
    @JvmStatic fun confirmDelete(viewModel: C2CChatSettingViewModel, onDeleted: () -> Unit): Any { viewModel.deleteFriend(onDeleted); return Unit }

    @JvmStatic fun onDeleteClick(viewModel: C2CChatSettingViewModel): Any { viewModel.deleteFriend {}; return Unit }
}

object `GroupChatSettingKt$GroupChatSetting$4$1$2$1$4` {
    @JvmStatic fun showGroupManagement(state: MutableState<Boolean>): Any { state.value = true; return Unit }

    @JvmStatic fun hideGroupManagement(state: MutableState<Boolean>): Any { state.value = false; return Unit }
}

object `GroupChatSettingKt$GroupChatSetting$4$1$2$1$5` {
    @JvmStatic fun showNameCardEditor(state: MutableState<Boolean>): Any { state.value = true; return Unit }

    @JvmStatic fun hideNameCardEditor(state: MutableState<Boolean>): Any { state.value = false; return Unit }
}

object `GroupChatSettingKt$GroupChatSetting$4$1$2$1$6` {
    @JvmStatic fun showNoticeEditor(state: MutableState<Boolean>): Any { state.value = true; return Unit }

    @JvmStatic fun hideNoticeEditor(state: MutableState<Boolean>): Any { state.value = false; return Unit }
}

object `GroupChatSettingKt$GroupChatSetting$4$1$2$1$7` {
    @JvmStatic fun showMemberList(state: MutableState<Boolean>): Any { state.value = true; return Unit }
}

/** The group management page's member and admin pickers and its back (the page itself is not in the tree). */
object `GroupManagementDialogKt$GroupManagementFullscreenContent$1$1$1$1$2` {
    @JvmStatic fun showMemberPicker(state: MutableState<Boolean>): Any { state.value = true; return Unit }

    @JvmStatic fun hideMemberPicker(state: MutableState<Boolean>): Any { state.value = false; return Unit }

    /** The members picked in the management page become admins; the picker closes. */
    @JvmStatic fun onMembersPicked(viewModel: GroupChatSettingViewModel, pickerShown: MutableState<Boolean>, userIDs: List<String>): Any {
        viewModel.setAdmins(userIDs)
        pickerShown.value = false
        return Unit
    }
}

object GroupManagementDialogKt {
    /** An admin's item key in the management page's list, its userID (app.profile.ScreenFactory kind 9). */
    @JvmStatic fun a(member: GroupMember): Any = member.userID

    @JvmStatic fun showAdminPicker(state: MutableState<Boolean>): Any { state.value = true; return Unit }

    @JvmStatic fun hideAdminPicker(state: MutableState<Boolean>): Any { state.value = false; return Unit }

    @JvmStatic fun onBackClick(onBack: () -> Unit): Any { onBack(); return Unit }

    /** 全员禁言's row (the album picker's FlagCallbackFunction kind 1): its switch shows [allMuted], a change goes to [onChange]. */
    @JvmStatic fun GroupManagementDialog(allMuted: Boolean, onChange: (Boolean) -> Unit, changed: Int, composer: androidx.compose.runtime.Composer, changedAgain: Int): Any {
        app.navigation.runComposable(composer) { SwitchItem(androidx.compose.ui.res.stringResource(io.trtc.tuikit.atomicx.R.string.chat_setting_mute_all), allMuted, onChange) }
        return Unit
    }

    /** An admin's row composed again (MemberActionContent's other kind). */
    @JvmStatic fun restartAdminItem(member: GroupMember, onClick: () -> Unit, changed: Int, composer: androidx.compose.runtime.Composer, changedAgain: Int): Any =
        GroupMemberItem(member, false, false, GroupMemberRole.MEMBER, {}, { onClick() }, composer, changedAgain)
}

