package io.trtc.tuikit.atomicx.chatsetting.ui;

import E.H_2;

import e8.a_2;

import q0.o_2;

// Action bound to one captured value; kind selects which action runs.
public final class PickerActionThunk implements a_2 {
    public final int kind;
    public final Object target;

    /**
     * target is an o_2 for kind 0 and an H_2 for any other kind. The cast only happens on invoke.
     */
    public PickerActionThunk(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ChatSettingComponentsKt$GroupNoticeFullScreenDialog$2.requestFocus((o_2) this.target);
            default:
                return GroupMemberListKt$GroupMemberPickerFullscreenContent$2$1.getListEndState((H_2) this.target);
        }
    }
}
