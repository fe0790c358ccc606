package io.trtc.tuikit.atomicx.chatsetting.ui;

import e8.a_2;
import e8.c_2;

import io.trtc.tuikit.atomicx.chatsetting.viewmodels.C2CChatSettingViewModel;

// Single-argument callback; kind selects how the value is handled.
public final class ChatSettingValueHandler implements c_2 {
    public final int kind;
    public final Object target;

    /**
     * target's type depends on kind: a C2CChatSettingViewModel for 0, an a_2 for 1, and a String
     * otherwise.
     */
    public ChatSettingValueHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return C2CChatSettingKt$C2CChatSetting$3$2$1$3.saveRemark((C2CChatSettingViewModel) this.target, (String) obj);
            case 1:
                // Unboxing throws NullPointerException if the value is null.
                boolean checked = (Boolean) obj;
                return ChatSettingComponentsKt.onSwitchChanged((a_2) this.target, checked);
            default:
                // c2.c_2 is fully qualified because the imported e8.c_2 has the same simple name.
                return GroupMemberListKt.createViewModel((String) this.target, (c2.c_2) obj);
        }
    }
}
