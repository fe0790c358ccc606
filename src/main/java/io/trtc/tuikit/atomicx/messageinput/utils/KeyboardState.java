package io.trtc.tuikit.atomicx.messageinput.utils;

import Z.b0_2;
import Z.b_2;

import density.f_2;

public final class KeyboardState {
    public static final int $stable = 0;
    /**
     * Starts as hidden, so nothing reads a shown state before the first keyboard event.
     */
    private final b0_2 keyboardActionState = b_2.w(KeyboardActionType.Hided.INSTANCE);
    private final b0_2 keyboardMaxHeight;
    private final b0_2 keyboardHeight;

    public KeyboardState() {
        // Both heights start at 0 dp. Max and current heights live in separate holders, so writing
        // one leaves the other untouched.
        float dpValue = 0;
        keyboardMaxHeight = b_2.w(new f_2(dpValue));
        keyboardHeight = b_2.w(new f_2(dpValue));
    }

    /**
     * Returns the same holder on every call, so all readers share one state.
     */
    public final b0_2 getKeyboardActionState$atomic_x_release() {
        return this.keyboardActionState;
    }

    public final b0_2 getKeyboardHeight$atomic_x_release() {
        return this.keyboardHeight;
    }

    public final b0_2 getKeyboardMaxHeight$atomic_x_release() {
        return this.keyboardMaxHeight;
    }
}
