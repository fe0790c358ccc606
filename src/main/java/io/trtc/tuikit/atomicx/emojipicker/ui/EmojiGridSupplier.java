/*
 * Produces a value on demand from source, and the type source must have depends on selector.
 */
package io.trtc.tuikit.atomicx.emojipicker.ui;

import kotlin.jvm.functions.Function0;

import java.util.List;

public final class EmojiGridSupplier implements Function0 {

    public final int selector;
    public final Object source;

    public EmojiGridSupplier(int i, Object obj) {
        this.selector = i;
        this.source = obj;
    }



    @Override
    public final Object invoke() {
        // Selectors 0 and 1 need a Function0 source, used for the recent and custom id helpers.
        // Any other selector needs a List and returns tabPageCount of it.
        switch (selector) {
            case 0:
                return EmojiPickerKt$EmojiGrid$3.recentEmojiIds((Function0) source);

            case 1:
                return EmojiPickerKt$EmojiGrid$3.customEmojiIds((Function0) source);

            default:
                return EmojiPickerKt.tabPageCount((List)source);
        }
    }
}
