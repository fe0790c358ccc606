/*
 * Holds a Function0 and, when invoked, passes it to one of two click helpers chosen by selector.
 */
package io.trtc.tuikit.atomicx.conversationlist.ui;

import kotlin.jvm.functions.Function0;

public final class ConversationItemSupplier implements Function0 {

    public final int selector;
    public final Function0 source;

    //ConversationItem
    public ConversationItemSupplier(int i, Function0 function0) {
        this.selector = i;
        this.source = function0;
    }

    @Override
    public final Object invoke() {
        // Selector 0 uses invokeClickActionAlt, and any other value uses invokeClickAction; both
        // receive the same source.
        switch (selector) {
            case 0:
                return ConversationListKt$ConversationItem$1.invokeClickActionAlt(source);

            default:
                return ConversationListKt$ConversationItem$1.invokeClickAction(source);
        }
    }
}
