/*
 * Reads the held MutableState on demand, through readGridState for selector 0 or readSelectedIndex
 * for any other value.
 */
package io.trtc.tuikit.atomicx.emojipicker.ui;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class EmojiPickerStateSupplier implements Function0 {

    public final int selector;
    public final MutableState state;

    /**
     * The state comes before the selector in this constructor's arguments, while some sibling
     * classes take the selector first.
     */
    public EmojiPickerStateSupplier(MutableState mutableState, int i) {
        this.selector = i;
        this.state = mutableState;
    }



    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return EmojiPickerKt$EmojiGrid$4$2.readGridState(state);
            default:
                return EmojiPickerKt.readSelectedIndex(state);
        }
    }
}
