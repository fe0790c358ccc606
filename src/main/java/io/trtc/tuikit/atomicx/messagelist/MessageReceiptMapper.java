/*
 * A one-argument function that maps its argument through one of three read receipt helpers, two
 * for String text and one for a GroupMember.
 */
package io.trtc.tuikit.atomicx.messagelist;

import io.trtc.tuikit.atomicxcore.api.contact.GroupMember;

public final class MessageReceiptMapper implements kotlin.jvm.functions.Function1 {
    // Picks which call invoke() makes.
    public final int first;

    public MessageReceiptMapper(int delegate) {
        this.first = delegate;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.first) {
            case 0:
                return MessageReadReceiptDialogKt.mapFirstText((String) value);
            case 1:
                return MessageReadReceiptDialogKt.mapMember((GroupMember) value);
            default:
                return MessageReadReceiptDialogKt.mapSecondText((String) value);
        }
    }
}
