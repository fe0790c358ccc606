package io.trtc.tuikit.atomicx.contactlist.ui.addnewchat;

import P7.C_2;

import Z.b_2;

import java.util.List;

public final class AddNewChatListFunction2 implements e8.e_2 {
    public final int kind;
    public final int flags;
    public final e8.c_2 onDismiss;
    public final List onConfirm;

    /**
     * kind is the second int argument, and the first becomes flags.
     */
    public AddNewChatListFunction2(int i, int i2, e8.c_2 dismissCallback, List confirmCallback) {
        this.kind = i2;
        this.onConfirm = confirmCallback;
        this.onDismiss = dismissCallback;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (kind) {
            case 0:
                int $composer = ((Integer) changed).intValue();
                // Only kind 0 forwards the incoming changed value, and it passes flags unchanged.
                return AddNewChatBottomSheetKt.f(this.onConfirm, this.onDismiss, this.flags, (Z.l) composer, $composer);
            case 1:
                ((Integer) changed).intValue();
                // The incoming value is unboxed but discarded. flags | 1 sets the lowest bit
                // before b_2.D, so flags 6 becomes 7. Kinds 1 and 2 run the same call, as do 3 and
                // above.
                int $composer2 = b_2.D(this.flags | 1);
                C0.c_2.w(this.onConfirm, this.onDismiss, (Z.l) composer, $composer2);
                return C_2.a;
            case 2:
                ((Integer) changed).intValue();
                int $composer3 = b_2.D(this.flags | 1);
                C0.c_2.w(this.onConfirm, this.onDismiss, (Z.l) composer, $composer3);
                return C_2.a;
            case 3:
                ((Integer) changed).intValue();
                int $composer4 = b_2.D(this.flags | 1);
                C0.c_2.b(this.onConfirm, this.onDismiss, (Z.l) composer, $composer4);
                return C_2.a;
            default:
                ((Integer) changed).intValue();
                int $composer5 = b_2.D(this.flags | 1);
                C0.c_2.b(this.onConfirm, this.onDismiss, (Z.l) composer, $composer5);
                return C_2.a;
        }
    }
}
