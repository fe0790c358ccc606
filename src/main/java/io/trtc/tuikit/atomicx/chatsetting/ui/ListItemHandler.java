package io.trtc.tuikit.atomicx.chatsetting.ui;

import F.w_2;

import Z.Z_2;
import Z.b0_2;

import a1.y_2;

import e8.a_2;
import e8.c_2;

import io.trtc.tuikit.atomicx.chatsetting.viewmodels.GroupChatSettingViewModel;

import java.util.List;

// Single-argument callback bound to two captured values; kind selects how the value is handled.
public final class ListItemHandler implements c_2 {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Kind 1 reads second as the view model and first as a b0_2. The two-argument constructor
     * below builds exactly that layout.
     */
    public ListItemHandler(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return ChatSettingComponentsKt$GroupNoticeFullScreenDialog$2.onNoticeChanged((b0_2) this.first, (b0_2) this.second, (y_2) obj);
            case 1:
                return GroupManagementDialogKt$GroupManagementFullscreenContent$1$1$1$1$2.onMembersPicked((GroupChatSettingViewModel) this.second, (b0_2) this.first, (List) obj);
            case 2:
                return TextInputBottomSheetKt$TextInputBottomSheet$1$1$3$1.onConfirm((a_2) this.first, (c_2) this.second, (String) obj);
            case 3:
                return AvatarSelectorKt.avatarGridContent((List) this.first, (Z_2) this.second, (w_2) obj);
            default:
                return GroupChatSettingKt.saveGroupText((String) this.first, (GroupChatSettingViewModel) this.second, (String) obj);
        }
    }

    /**
     * Shorthand for kind 1. The view model comes first in the parameter list but is stored in
     * second.
     */
    public ListItemHandler(GroupChatSettingViewModel second, b0_2 first) {
        this.kind = 1;
        this.second = second;
        this.first = first;
    }
}
