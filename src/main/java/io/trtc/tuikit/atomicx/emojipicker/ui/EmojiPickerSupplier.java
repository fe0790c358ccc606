/*
 * When invoked, runs a default emoji picker handler that takes no arguments: selector 0 runs
 * defaultOnDeleteClick, and every other value runs defaultOnSendClick.
 */
package io.trtc.tuikit.atomicx.emojipicker.ui;

import kotlin.jvm.functions.Function0;

public final class EmojiPickerSupplier implements Function0 {

    public final int selector;

    public EmojiPickerSupplier(int i) {
        this.selector = i;
    }



    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return EmojiPickerKt.defaultOnDeleteClick();
            default:
                return EmojiPickerKt.defaultOnSendClick();
        }
    }
}
