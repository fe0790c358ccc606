/*
 * Builds a lazy list item key by passing a position Integer and its ConversationInfo to
 * conversationItemKey. It holds no fields, so one instance can serve every item.
 */
package io.trtc.tuikit.atomicx.conversationlist.ui;

import kotlin.jvm.functions.Function2;

import io.trtc.tuikit.atomicxcore.api.conversation.ConversationInfo;

public final class ConversationIndexInfoHandler implements Function2 {


    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ConversationListKt$ConversationList$5.conversationItemKey((Integer) obj, (ConversationInfo) obj2);
    }
}
