/*
 * Turns a state holder and an integer selector into a no-argument callback, so one class can serve
 * as the show or hide handler for many panels across the one-to-one, group, notice and management
 * screens. invoke switches on kind, passes the stored state to the matching static function and
 * returns that function's result. Most entries come in show and hide pairs. Kind 8, which shows
 * the member list, has no matching hide entry in this switch.
 */
package io.trtc.tuikit.atomicx.chatsetting.ui;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

// Action bound to a single state holder; kind selects which action runs.
public final class ChatSettingActionThunk implements Function0 {
    /**
     * Set by the caller and never changed afterwards. Values 0 through 23 pick a named case. Any
     * other value, such as 24, 25 or -1, falls through to the default branch.
     */
    public final int kind;
    /**
     * Passed as is to whichever function kind selects. This class never reads or writes the value
     * itself, so the callee alone decides what the state means.
     */
    public final MutableState state;

    /**
     * All 25 actions share one MutableState field, so the caller must pass the holder that matches the
     * chosen kind.
     */
    public ChatSettingActionThunk(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Nothing checks the range of kind first. A mistyped value such as 30 therefore does not
        // throw; it simply runs the default branch.
        switch (this.kind) {
            case 0:
                return C2CChatSettingKt$C2CChatSetting$3$2$1$3.showEditor(this.state);
            case 1:
                return C2CChatSettingKt$C2CChatSetting$3$2$1$3.hideEditor(this.state);
            case 2:
                return GroupChatSettingKt$GroupChatSetting$4$1$2$1$4.showGroupManagement(this.state);
            case 3:
                return GroupChatSettingKt$GroupChatSetting$4$1$2$1$4.hideGroupManagement(this.state);
            case 4:
                return GroupChatSettingKt$GroupChatSetting$4$1$2$1$5.showNameCardEditor(this.state);
            case 5:
                return GroupChatSettingKt$GroupChatSetting$4$1$2$1$5.hideNameCardEditor(this.state);
            case 6:
                return GroupChatSettingKt$GroupChatSetting$4$1$2$1$6.showNoticeEditor(this.state);
            case 7:
                return GroupChatSettingKt$GroupChatSetting$4$1$2$1$6.hideNoticeEditor(this.state);
            case 8:
                return GroupChatSettingKt$GroupChatSetting$4$1$2$1$7.showMemberList(this.state);
            case 9:
                return GroupManagementDialogKt$GroupManagementFullscreenContent$1$1$1$1$2.showMemberPicker(this.state);
            case 10:
                return GroupManagementDialogKt$GroupManagementFullscreenContent$1$1$1$1$2.hideMemberPicker(this.state);
            case 11:
                return ChatSettingComponentsKt.showNoticeDialog(this.state);
            case 12:
                return ChatSettingComponentsKt.hideNoticeDialog(this.state);
            case 13:
                return GroupChatSettingKt.showGroupNameEditor(this.state);
            case 14:
                return GroupChatSettingKt.hideGroupNameEditor(this.state);
            case 15:
                return GroupChatSettingKt.showAvatarSelector(this.state);
            case 16:
                return GroupChatSettingKt.hideAvatarSelector(this.state);
            case 17:
                return GroupChatSettingKt.showFriendPicker(this.state);
            case 18:
                return GroupChatSettingKt.hideFriendPicker(this.state);
            case 19:
                return GroupChatSettingKt.showQuitConfirm(this.state);
            case 20:
                return GroupChatSettingKt.hideQuitConfirm(this.state);
            case 21:
                return GroupChatSettingKt.showMemberRemoval(this.state);
            case 22:
                return GroupChatSettingKt.hideMemberRemoval(this.state);
            case 23:
                return GroupManagementDialogKt.showAdminPicker(this.state);
            // Reached by kind 24 and by every value outside 0 to 23, so those all run
            // hideAdminPicker.
            default:
                return GroupManagementDialogKt.hideAdminPicker(this.state);
        }
    }
}
