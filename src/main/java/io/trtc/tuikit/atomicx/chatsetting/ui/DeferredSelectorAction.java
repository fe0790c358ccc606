package io.trtc.tuikit.atomicx.chatsetting.ui;

import L0.i1_2;

import Z.Z_2;
import Z.b0_2;

import e8.a_2;
import e8.c_2;
import e8.e_2;

import java.util.List;

// Action that hands a selection to a callback; kind selects the screen it belongs to.
public final class DeferredSelectorAction implements a_2 {
    public final int kind;
    public final b0_2 state;
    public final Object target;
    public final Object argument;

    /**
     * Kind 0 expects an e_2 target, a List argument and a Z_2 state. Any other kind expects an
     * i1_2 target and a c_2 argument. A mismatch only throws ClassCastException when invoke runs.
     */
    public DeferredSelectorAction(Object target, Object argument, b0_2 state, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Only this branch casts state to Z_2; the other passes the b0_2 unchanged.
                return AvatarSelectorKt.confirmSelectedAvatar((e_2) this.target, (List) this.argument, (Z_2) this.state);
            default:
                return TextInputBottomSheetKt.submitInput((i1_2) this.target, (c_2) this.argument, this.state);
        }
    }
}
