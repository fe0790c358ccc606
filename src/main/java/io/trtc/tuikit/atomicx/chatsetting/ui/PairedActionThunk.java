package io.trtc.tuikit.atomicx.chatsetting.ui;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import io.trtc.tuikit.atomicx.chatsetting.viewmodels.C2CChatSettingViewModel;
import io.trtc.tuikit.atomicxcore.api.contact.GroupMember;

// Action bound to two captured values; kind selects which action runs.
public final class PairedActionThunk implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * first and second are cast per kind. Kind 0 takes a view model and an Function0, kind 1 a Function1 and a
     * GroupMember, any other kind two MutableState. A wrong pairing only fails when invoke runs.
     */
    public PairedActionThunk(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return C2CChatSettingKt$C2CChatSetting$3$2$1$4.confirmDelete((C2CChatSettingViewModel) this.first, (Function0) this.second);
            case 1:
                return GroupChatSettingKt.onMemberClick((Function1) this.first, (GroupMember) this.second);
            default:
                return GroupMemberListKt.resetSearch((MutableState) this.first, (MutableState) this.second);
        }
    }
}
