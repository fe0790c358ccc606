/*
 * Supplies span rules for a lazy grid. Each call receives a LazyGridItemSpanScope and returns the
 * span computed by one of four EmojiGrid helpers, chosen by selector.
 */
package io.trtc.tuikit.atomicx.emojipicker.ui;

import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope;

import kotlin.jvm.functions.Function1;

public final class EmojiGridItemHandler implements Function1 {

    public final int selector;

    public EmojiGridItemHandler(int i) {
        this.selector = i;
    }



    @Override
    public final Object invoke(Object obj) {
        // 0 uses headerSpan, 1 sectionSpan and 2 titleSpan; 3 and any other value use footerSpan.
        switch (selector) {
            case 0:
                return EmojiPickerKt$EmojiGrid$3.headerSpan((LazyGridItemSpanScope)obj);
            case 1:
                return EmojiPickerKt$EmojiGrid$3.sectionSpan((LazyGridItemSpanScope)obj);
            case 2:
                return EmojiPickerKt$EmojiGrid$3.titleSpan((LazyGridItemSpanScope)obj);
            default:
                return EmojiPickerKt$EmojiGrid$3.footerSpan((LazyGridItemSpanScope)obj);
        }
    }
}
