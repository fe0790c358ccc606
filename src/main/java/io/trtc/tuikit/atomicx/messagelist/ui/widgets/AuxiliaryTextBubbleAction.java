/*
 * Pairs two Function0 callbacks into one action and passes both, in stored order, to a static
 * helper chosen by the id: 0 selects forward, 1 selects hide, and any other value selects copy.
 * The helper's result is returned.
 */
package io.trtc.tuikit.atomicx.messagelist.ui.widgets;

import kotlin.jvm.functions.Function0;

public final class AuxiliaryTextBubbleAction implements Function0 {
    public final int $r8$classId;
    public final Function0 f$0;
    public final Function0 f$1;

    /**
     * The id is the third argument, after both callbacks.
     */
    public AuxiliaryTextBubbleAction(Function0 function0, Function0 function02, int i) {
        this.$r8$classId = i;
        this.f$0 = function0;
        this.f$1 = function02;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                return AuxiliaryTextBubbleKt$AuxiliaryTextBubble$10.dismissThenForward$lambda$2(this.f$0, this.f$1);
            case 1:
                return AuxiliaryTextBubbleKt$AuxiliaryTextBubble$10.dismissThenHide$lambda$5(this.f$0, this.f$1);
            default:
                return AuxiliaryTextBubbleKt$AuxiliaryTextBubble$10.dismissThenCopy$lambda$1(this.f$0, this.f$1);
        }
    }
}
