/*
 * Routes a ConversationInfo to defaultOnConversationClick, defaultOnConversationLongClick or
 * defaultOnConversationSelected, depending on the selector alone.
 */
package io.trtc.tuikit.atomicx.conversationlist.ui;

import kotlin.jvm.functions.Function1;

import io.trtc.tuikit.atomicxcore.api.conversation.ConversationInfo;

public final class ConversationInfoDispatcher implements Function1 {

    // Chooses which ConversationListKt lambda body runs for the given conversation.
    public final int selector;

    public ConversationInfoDispatcher(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke(Object obj) {
        int key = this.selector;
        // The cast runs before the switch, so an argument that is not a ConversationInfo fails
        // whatever the selector is.
        ConversationInfo conversationInfo = (ConversationInfo) obj;
        switch (key) {
            case 0:
                return ConversationListKt.defaultOnConversationClick(conversationInfo);
            case 1:
                return ConversationListKt.defaultOnConversationLongClick(conversationInfo);
            // Every selector other than 0 or 1 ends up here, negatives included; for example, both
            // 2 and 7 run defaultOnConversationSelected.
            default:
                return ConversationListKt.defaultOnConversationSelected(conversationInfo);
        }
    }
}
