package io.trtc.tuikit.atomicx.conversationlist.ui;

import E.H_2;

import Z.b0_2;

import e8.Function0;

public final class ConversationListGroupSupplier implements Function0 {

    public final int selector;
    public final Object source;

    /**
     * source must be an H_2 when selector is 0 and a b0_2 otherwise. A wrong type fails only at
     * invoke.
     */
    public ConversationListGroupSupplier(int i, Object obj) {
        this.selector = i;
        this.source = obj;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return ConversationListKt$ConversationList$4$1.isListMoving((H_2) source);

            default:
                return ConversationListKt$ConversationList$5.dismissMenu((b0_2) source);
        }
    }
}
