/*
 * Takes an index as an Integer and applies it to the held MutableState, through onTabSelected for
 * selector 0 or onPageChanged otherwise.
 */
package io.trtc.tuikit.atomicx.emojipicker.ui;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

public final class EmojiPickerIndexHandler implements Function1 {

    public final int selector;
    public final MutableState state;

    public EmojiPickerIndexHandler(MutableState mutableState, int i) {
        this.selector = i;
        this.state = mutableState;
    }


    @Override
    public final Object invoke(Object obj) {
        // Unboxing happens before the switch, so a null argument throws NullPointerException for
        // either selector.
        int intValue = (Integer) obj;
        switch (selector) {
            case 0:
                return EmojiPickerKt.onTabSelected(state, intValue);
            default:
                return EmojiPickerKt.onPageChanged(state, intValue);
        }
    }
}
