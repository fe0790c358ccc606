package io.trtc.tuikit.atomicx.messagelist;

import E.y_2;

import Z.G_2;
import Z.Z_2;
import Z.b0_2;

/**
 * One-argument dispatcher. Both primary and argument are cast according to index, so a mismatched
 * pair throws ClassCastException.
 */
public final class MessageListDispatcher implements e8.c_2 {
    // Picks which call invoke() makes.
    public final int index;
    public final Object primary;

    public MessageListDispatcher(int index, Object primary) {
        this.index = index;
        this.primary = primary;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (index) {
            case 0:
                return MergedMessageDetailActivity$onCreate$1.initAudioPlayerEffect((P7.i_2) this.primary, (G_2) argument);
            case 1:
                {
                    // The argument must be a non-null Integer, or unboxing throws.
                    int intValue = (Integer) argument;
                    return MessageReadReceiptDialogKt$MessageReadReceiptScreen$4.updateIntState((Z_2) this.primary, intValue);
                }
            // Every index other than 0 and 1 lands here.
            default:
                return MergedMessageDetailActivityKt.buildListContent((b0_2) this.primary, (y_2) argument);
        }
    }
}
