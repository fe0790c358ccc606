/*
 * Serves as a Compose callback that takes a Composer and an Integer of changed flags. Selector 0
 * casts value to an Emoji and passes the stored fields to emojiTransformationRestart. Any other
 * selector casts value to a String, calls c_2.R directly and returns Unit.
 */
package io.trtc.tuikit.atomicx.emojipicker;

import B5.c_2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;

import io.trtc.tuikit.atomicx.emojipicker.model.Emoji;

public final class EmojiTransformationLambda implements Function2 {

    public final Object value;
    public final float size;
    public final int index;
    public final int selector;

    public EmojiTransformationLambda(Object obj, float f, int i, int selector) {
        this.selector = selector;
        this.value = obj;
        this.size = f;
        this.index = i;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (selector) {
            case 0:
                Composer c = (Composer) p0;
                int intValue = ((Integer) p1).intValue();
                Emoji emoji = (Emoji) value;
                return EmojiTransformationKt.emojiTransformationRestart(emoji, size, this.index, c, intValue);

            default:
                // In this branch the Integer argument is unboxed but not used; the flags are built
                // from index instead.
                Composer composer = (Composer) p0;
                ((Integer) p1).intValue();
                // Marks the restart call's changed flags before recomposing.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.index | 1);
                // For example, an index of 4 is or-ed with 1 to give 5 before updateChangedFlags
                // runs, because setting the low bit leaves the other bits unchanged.
                c_2.R((String) value, this.size, composer, flags);
                return Unit.INSTANCE;
        }
    }
}
