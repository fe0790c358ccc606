/*
 * Binds a MutableState and a callback so that a ConversationInfo passed in later can be handed to
 * handleConversationAction together with them.
 */
package io.trtc.tuikit.atomicx.conversationlist.ui;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

import io.trtc.tuikit.atomicxcore.api.conversation.ConversationInfo;

public final class ConversationInfoAction implements Function1 {

    public final MutableState state;
    public final Function1 callback;

    /**
     * The callback comes before the state here, which is the reverse of the order invoke uses to
     * pass them on.
     */
    public ConversationInfoAction(Function1 function1, MutableState state) {
        this.state = state;
        this.callback = function1;
    }

    @Override
    public final Object invoke(Object obj) {
        ConversationInfo conversationInfo = (ConversationInfo) obj;
        return ConversationListKt.handleConversationAction(state, callback, conversationInfo);
    }
}
