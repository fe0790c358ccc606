package io.trtc.tuikit.atomicx.chatsetting.ui;

import E.y_2;

import L0.i1_2;

import M.j0_2;

import P7.e_2;

import Z.b0_2;

import e8.a_2;
import e8.c_2;

import java.util.List;
import java.util.Set;

// Single-argument callback bound to a state holder; kind selects how the value is handled.
public final class PickerResultHandler implements c_2 {
    public final int kind;
    public final b0_2 state;
    public final Object target;
    /**
     * The callback is cast per kind: e8.c_2 for kinds 0 and 2, e8.e_2 for kind 1.
     */
    public final e_2 callback;

    /**
     * Kind 1 constructor. target must be a Set, since invoke casts it for friendListContent.
     */
    public PickerResultHandler(b0_2 state, Set target, e8.e_2 callback) {
        this.kind = 1;
        this.state = state;
        this.target = target;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return FriendPickerKt$FriendPickerDialog$2.onFriendsPicked((a_2) this.target, (c_2) this.callback, this.state, (List) obj);
            case 1:
                return FriendPickerKt.friendListContent(this.state, (Set) this.target, (e8.e_2) this.callback, (y_2) obj);
            default:
                return TextInputBottomSheetKt.onKeyboardDone((i1_2) this.target, (c_2) this.callback, this.state, (j0_2) obj);
        }
    }

    /**
     * General constructor. Passing kind 1 here still requires a Set target and an e8.e_2 callback.
     */
    public PickerResultHandler(Object target, c_2 callback, b0_2 state, int kind) {
        this.kind = kind;
        this.target = target;
        this.callback = callback;
        this.state = state;
    }
}
