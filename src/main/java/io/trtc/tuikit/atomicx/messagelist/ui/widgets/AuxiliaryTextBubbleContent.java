/*
 * Holds the fifteen arguments of one showAuxiliaryTextBubble call and replays them, together with
 * the Composer and Integer it is invoked with, each time invoke runs. It has no id, so it always
 * reaches the same target.
 */
package io.trtc.tuikit.atomicx.messagelist.ui.widgets;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AuxiliaryTextBubbleContent implements Function2 {
    public final Modifier f$0;
    public final boolean f$1;
    public final Function0 f$10;
    public final Function2 f$11;
    public final boolean f$2;
    public final boolean f$3;
    public final float f$4;
    public final PaddingValues f$5;
    public final Function0 f$6;
    public final Function0 f$7;
    public final Function0 f$8;
    public final Function0 f$9;
    public final int f$12;
    public final int f$13;
    public final int f$14;

    /**
     * Arguments are kept in call order: the booleans z, z2 and z3 go to f$1 through f$3, the five
     * callbacks to f$6 through f$10, the content to f$11 and the three ints to f$12 through f$14.
     */
    public AuxiliaryTextBubbleContent(Modifier modifier, boolean z, boolean z2, boolean z3, float f, PaddingValues paddingValues, Function0 function0, Function0 function02, Function0 function03, Function0 function04, Function0 function05, Function2 function2, int i, int i2, int i3) {
        this.f$0 = modifier;
        this.f$1 = z;
        this.f$2 = z2;
        this.f$3 = z3;
        this.f$4 = f;
        this.f$5 = paddingValues;
        this.f$6 = function0;
        this.f$7 = function02;
        this.f$8 = function03;
        this.f$9 = function04;
        this.f$10 = function05;
        this.f$11 = function2;
        this.f$12 = i;
        this.f$13 = i2;
        this.f$14 = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A second argument that is not an Integer throws ClassCastException.
        return AuxiliaryTextBubbleKt.showAuxiliaryTextBubble(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, this.f$10, this.f$11, this.f$12, this.f$13, this.f$14, (Composer) obj, ((Integer) obj2).intValue());
    }
}
