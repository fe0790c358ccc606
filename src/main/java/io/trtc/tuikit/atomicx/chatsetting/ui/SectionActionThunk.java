/*
 * Adapts a single Function0 into thirteen entry points. invoke hands the stored action to the
 * static function chosen by kind, covering close, dismiss, cancel, row, item, action and back
 * handling across the notice dialog, text input sheet, avatar selector, friend picker, settings
 * rows, group settings, management dialog and member list.
 */
package io.trtc.tuikit.atomicx.chatsetting.ui;

import kotlin.jvm.functions.Function0;

// Action that forwards to a captured callback; kind selects which action runs.
public final class SectionActionThunk implements Function0 {
    /**
     * Values 0 to 11 map to named cases. 12 and any other value end in
     * TextInputBottomSheetKt.onCancelClick.
     */
    public final int kind;
    public final Function0 action;

    /**
     * Every kind takes the same single Function0, so nothing checks that kind and action belong
     * together.
     */
    public SectionActionThunk(int kind, Function0 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ChatSettingComponentsKt$GroupNoticeFullScreenDialog$2.onCloseClick(this.action);
            case 1:
                return TextInputBottomSheetKt$TextInputBottomSheet$1.onDismissRequest(this.action);
            case 2:
                return AvatarSelectorKt.onCancelClick(this.action);
            case 3:
                return AvatarSelectorKt.onDismissRequest(this.action);
            case 4:
                return ChatSettingComponentsKt.onRowClick(this.action);
            case 5:
                return ChatSettingComponentsKt.onItemClick(this.action);
            case 6:
                return FriendPickerKt.onCancelClick(this.action);
            case 7:
                return FriendPickerKt.onDismissRequest(this.action);
            case 8:
                return GroupChatSettingKt.onActionClick(this.action);
            case 9:
                return GroupManagementDialogKt.onBackClick(this.action);
            case 10:
                return GroupMemberListKt.onCancelClick(this.action);
            case 11:
                return GroupMemberListKt.onDismissRequest(this.action);
            default:
                return TextInputBottomSheetKt.onCancelClick(this.action);
        }
    }
}
