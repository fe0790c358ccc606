/*
 * Holds three observable values for keyboard layout: the current action, which starts as Hided,
 * plus a maximum height and a current height, which both start at dpOf(0).
 */
package io.trtc.tuikit.atomicx.messageinput.utils;

import androidx.compose.runtime.MutableState;

import Z.b_2;

public final class KeyboardState {
    public static final int $stable = 0;
    private final MutableState keyboardActionState = b_2.w(KeyboardActionType.Hided.INSTANCE);
    private final MutableState keyboardMaxHeight;
    private final MutableState keyboardHeight;

    public KeyboardState() {
        // Both heights start from this one zero value, so they are equal until one of them is
        // written.
        float dpValue = 0;
        keyboardMaxHeight = b_2.w(KeyboardStateKt.dpOf(dpValue));
        keyboardHeight = b_2.w(KeyboardStateKt.dpOf(dpValue));
    }

    /**
     * The getters return the stored state objects themselves, so a write through any getter is
     * seen by every reader of that state.
     */
    public final MutableState getKeyboardActionState$atomic_x_release() {
        return this.keyboardActionState;
    }

    public final MutableState getKeyboardHeight$atomic_x_release() {
        return this.keyboardHeight;
    }

    public final MutableState getKeyboardMaxHeight$atomic_x_release() {
        return this.keyboardMaxHeight;
    }
}
