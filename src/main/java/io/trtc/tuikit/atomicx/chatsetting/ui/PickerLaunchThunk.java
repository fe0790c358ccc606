package io.trtc.tuikit.atomicx.chatsetting.ui;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Action that hands the picked selection to a callback; kind selects the picker.
public final class PickerLaunchThunk implements Function0 {
    public final int kind;
    public final Function1 onConfirm;
    public final MutableState selection;

    /**
     * Kind 0 confirms through the friend picker and any other value through the group member
     * picker. Both get the same callback and MutableState.
     */
    public PickerLaunchThunk(Function1 onConfirm, MutableState selection, int kind) {
        this.kind = kind;
        this.onConfirm = onConfirm;
        this.selection = selection;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return FriendPickerKt.confirmSelection(this.onConfirm, this.selection);
            default:
                return GroupMemberListKt.confirmSelection(this.onConfirm, this.selection);
        }
    }
}
