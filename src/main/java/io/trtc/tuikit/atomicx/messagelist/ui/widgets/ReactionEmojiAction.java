/*
 * Wraps one Function0 in a no-argument action that hands it to one of nine static helpers, chosen
 * by the id. The helpers span the reaction sheet, the emoji picker, the auxiliary text bubble, the
 * popup menu, the reaction bar and the multi-select bar, and the chosen helper's result is
 * returned.
 */
package io.trtc.tuikit.atomicx.messagelist.ui.widgets;

import kotlin.jvm.functions.Function0;

public final class ReactionEmojiAction implements Function0 {
    public final int $r8$classId;
    public final Function0 f$0;

    /**
     * Unlike the sibling adapters, this one takes the id as its first constructor argument. Id 8
     * and any value outside 0 to 7 reach ReactionEmojiPickerKt.ReactionEmojiPicker$lambda$0.
     */
    public ReactionEmojiAction(int i, Function0 function0) {
        this.$r8$classId = i;
        this.f$0 = function0;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                return ReactionDetailSheetKt$ReactionDetailSheet$3.invoke$lambda$0(this.f$0);
            case 1:
                return ReactionEmojiPickerKt$ReactionEmojiPicker$1.invoke$lambda$0(this.f$0);
            case 2:
                return ReactionEmojiPickerSheetKt$ReactionEmojiPickerSheet$1.invoke$lambda$0(this.f$0);
            case 3:
                return AuxiliaryTextBubbleKt.invoke$lambda$1$3(this.f$0);
            case 4:
                return AuxiliaryTextPopupMenuKt.AuxiliaryTextPopupMenu$lambda$0(this.f$0);
            case 5:
                return MessageReactionBarKt.MessageReactionBar$lambda$0(this.f$0);
            case 6:
                return MultiSelectBottomBarKt.invoke$lambda$1$7(this.f$0);
            case 7:
                return ReactionDetailSheetKt.ReactionDetailSheet$lambda$0(this.f$0);
            default:
                return ReactionEmojiPickerKt.ReactionEmojiPicker$lambda$0(this.f$0);
        }
    }
}
