package io.trtc.tuikit.atomicx.chatsetting.ui;

import Z.b0_2;

import e8.a_2;
import e8.c_2;

// Action that hands the picked selection to a callback; kind selects the picker.
public final class PickerLaunchThunk implements a_2 {
    public final int kind;
    public final c_2 onConfirm;
    public final b0_2 selection;

    /**
     * Kind 0 confirms through the friend picker and any other value through the group member
     * picker. Both get the same callback and b0_2.
     */
    public PickerLaunchThunk(c_2 onConfirm, b0_2 selection, int kind) {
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
