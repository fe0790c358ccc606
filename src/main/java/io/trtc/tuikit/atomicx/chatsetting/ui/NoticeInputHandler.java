package io.trtc.tuikit.atomicx.chatsetting.ui;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function2;

import io.trtc.tuikit.atomicx.chatsetting.viewmodels.GroupChatSettingViewModel;

// Two-argument callback; kind selects how the arguments are handled.
public final class NoticeInputHandler implements Function2 {
    public final int kind;
    public final Object target;

    /**
     * Kind 0 expects a MutableState target and (String, Boolean) arguments. Other kinds expect a
     * GroupChatSettingViewModel and (Integer, String).
     */
    public NoticeInputHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                String id = (String) obj;
                // Unboxing a null flag here, or a null option below, throws NullPointerException.
                boolean checked = (Boolean) obj2;
                return FriendPickerKt$FriendPickerDialog$2.onFriendChecked((MutableState) this.target, id, checked);
            default:
                int option = (Integer) obj;
                String text = (String) obj2;
                return GroupChatSettingKt.updateGroupOption((GroupChatSettingViewModel) this.target, option, text);
        }
    }
}
