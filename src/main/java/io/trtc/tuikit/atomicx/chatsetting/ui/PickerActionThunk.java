package io.trtc.tuikit.atomicx.chatsetting.ui;

import androidx.compose.foundation.lazy.LazyListState;

import kotlin.jvm.functions.Function0;

import androidx.compose.ui.focus.FocusRequester;

// Action bound to one captured value; kind selects which action runs.
public final class PickerActionThunk implements Function0 {
    public final int kind;
    public final Object target;

    /**
     * target is a FocusRequester for kind 0 and a LazyListState for any other kind. The cast only happens on invoke.
     */
    public PickerActionThunk(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ChatSettingComponentsKt$GroupNoticeFullScreenDialog$2.requestFocus((FocusRequester) this.target);
            default:
                return GroupMemberListKt$GroupMemberPickerFullscreenContent$2$1.getListEndState((LazyListState) this.target);
        }
    }
}
