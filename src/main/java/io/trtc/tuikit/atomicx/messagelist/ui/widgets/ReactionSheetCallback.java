package io.trtc.tuikit.atomicx.messagelist.ui.widgets;

import androidx.compose.ui.geometry.Offset;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Id 0 needs f$0 to be a Function0 and the argument an Offset. Any other id needs a MutableState and a
 * String; a mismatch throws ClassCastException.
 */
public final class ReactionSheetCallback implements Function1 {
    public final int $r8$classId;
    public final Object f$0;

    public ReactionSheetCallback(int i, Object obj) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.$r8$classId) {
            case 0:
                return AuxiliaryTextBubbleKt$AuxiliaryTextBubble$6$1.invoke$lambda$0((Function0) this.f$0, (Offset) obj);
            default:
                return ReactionDetailSheetKt$ReactionDetailSheet$3$3$1.invoke$lambda$0((MutableState) this.f$0, (String) obj);
        }
    }
}
