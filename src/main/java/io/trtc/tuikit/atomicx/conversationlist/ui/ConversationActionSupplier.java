/*
 * Delays a click or long click on one conversation until it is invoked, using the state, callback
 * and ConversationInfo captured when it was built.
 */
package io.trtc.tuikit.atomicx.conversationlist.ui;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import io.trtc.tuikit.atomicxcore.api.conversation.ConversationInfo;

public final class ConversationActionSupplier implements Function0 {

    public final MutableState state;
    public final Function1 callback;
    public final ConversationInfo info;
    public final int selector;

    /**
     * No argument is checked here. All three values go unchanged to whichever handler the selector
     * picks: 0 calls handleConversationClick, and every other value calls
     * handleConversationLongClick.
     */
    public ConversationActionSupplier(MutableState state, Function1 function1, ConversationInfo conversationInfo, int i) {
        this.selector = i;
        this.state = state;
        this.callback = function1;
        this.info = conversationInfo;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return ConversationListKt.handleConversationClick(state, callback, info);

            default:
                return ConversationListKt.handleConversationLongClick(state, callback, info);
        }
    }
}
