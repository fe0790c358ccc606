/*
 * Holds every argument of one bubble call so the bubble can be run again later with the same
 * values. Id 0 reruns AsrTextBubble through recomposeAsrTextBubble, and any other id reruns
 * TranslationBubbleKt.recomposeTranslationBubble. Both receive the ten bubble values, the two
 * stored ints and the invoke arguments in the same order.
 */
package io.trtc.tuikit.atomicx.messagelist.ui.widgets;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AsrTextBubbleContent implements Function2 {
    public final int $r8$classId;
    public final Modifier f$0;
    public final boolean f$1;
    public final int f$16;
    public final int f$17;
    public final boolean f$2;
    public final String f$3;
    public final boolean f$4;
    public final Function0 f$5;
    public final Function0 f$6;
    public final Function0 f$7;
    public final Function0 f$8;
    public final Function0 f$9;

    /**
     * The ints i and i2 are stored as f$16 and f$17, and the id comes last as i3; AsrTextBubble
     * passes its own i and i2 with id 0.
     */
    public AsrTextBubbleContent(Modifier modifier, boolean z, boolean z2, String str, boolean z3, Function0 function0, Function0 function02, Function0 function03, Function0 function04, Function0 function05, int i, int i2, int i3) {
        this.$r8$classId = i3;
        this.f$0 = modifier;
        this.f$1 = z;
        this.f$2 = z2;
        this.f$3 = str;
        this.f$4 = z3;
        this.f$5 = function0;
        this.f$6 = function02;
        this.f$7 = function03;
        this.f$8 = function04;
        this.f$9 = function05;
        this.f$16 = i;
        this.f$17 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A non-Integer second argument throws ClassCastException before either target runs.
        int intValue = ((Integer) obj2).intValue();
        switch (this.$r8$classId) {
            case 0:
                return AsrTextBubbleKt.recomposeAsrTextBubble(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, this.f$16, this.f$17, (Composer) obj, intValue);
            default:
                return TranslationBubbleKt.recomposeTranslationBubble(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, this.f$16, this.f$17, (Composer) obj, intValue);
        }
    }
}
