package io.trtc.tuikit.atomicx.chatsetting.ui;

import Z.b0_2;

import e8.a_2;
import e8.c_2;

import io.trtc.tuikit.atomicx.chatsetting.viewmodels.C2CChatSettingViewModel;
import io.trtc.tuikit.atomicxcore.api.contact.GroupMember;

// Action bound to two captured values; kind selects which action runs.
public final class PairedActionThunk implements a_2 {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * first and second are cast per kind. Kind 0 takes a view model and an a_2, kind 1 a c_2 and a
     * GroupMember, any other kind two b0_2. A wrong pairing only fails when invoke runs.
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
                return C2CChatSettingKt$C2CChatSetting$3$2$1$4.confirmDelete((C2CChatSettingViewModel) this.first, (a_2) this.second);
            case 1:
                return GroupChatSettingKt.onMemberClick((c_2) this.first, (GroupMember) this.second);
            default:
                return GroupMemberListKt.resetSearch((b0_2) this.first, (b0_2) this.second);
        }
    }
}
