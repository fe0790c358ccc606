package io.trtc.tuikit.atomicx.emojipicker.ui;

import F.n_2;

import e8.Function1;

public final class EmojiGridItemHandler implements Function1 {

    public final int selector;

    public EmojiGridItemHandler(int i) {
        this.selector = i;
    }



    @Override
    public final Object invoke(Object obj) {
        // Each selector computes one kind of span for the grid. Values outside 0 to 2 all use the
        // footer span.
        switch (selector) {
            case 0:
                return EmojiPickerKt$EmojiGrid$3.headerSpan((n_2)obj);
            case 1:
                return EmojiPickerKt$EmojiGrid$3.sectionSpan((n_2)obj);
            case 2:
                return EmojiPickerKt$EmojiGrid$3.titleSpan((n_2)obj);
            default:
                return EmojiPickerKt$EmojiGrid$3.footerSpan((n_2)obj);
        }
    }
}
