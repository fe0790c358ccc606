package io.trtc.tuikit.atomicx.chatsetting.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import io.trtc.tuikit.atomicx.chatsetting.viewmodels.C2CChatSettingViewModel;

// Single-argument callback; kind selects how the value is handled.
public final class ChatSettingValueHandler implements Function1 {
    public final int kind;
    public final Object target;

    /**
     * target's type depends on kind: a C2CChatSettingViewModel for 0, an Function0 for 1, and a String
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
                return ChatSettingComponentsKt.onSwitchChanged((Function0) this.target, checked);
            default:
                // The view model initializer's CreationExtras is fully qualified.
                return GroupMemberListKt.createViewModel((String) this.target, (androidx.lifecycle.viewmodel.CreationExtras) obj);
        }
    }
}
