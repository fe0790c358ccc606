/*
 * Wraps a store's conversation listener and forwards the four conversation events overridden here
 * to it, passing the lists unchanged, so they may be null. ConversationListStoreImpl hands one of
 * these to the SDK's conversation manager rather than its own listener object.
 */
package io.trtc.tuikit.atomicxcore.impl.common

import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationListener

/**
 * Registers a store's conversation listener with the SDK and hands each event on to it.
 */
class ConversationListenerAdapter(private val listener: V2TIMConversationListener) : V2TIMConversationListener() {
    override fun onNewConversation(conversationList: MutableList<V2TIMConversation>?) = listener.onNewConversation(conversationList)

    override fun onConversationChanged(conversationList: MutableList<V2TIMConversation>?) = listener.onConversationChanged(conversationList)

    override fun onConversationDeleted(conversationIDList: MutableList<String>?) = listener.onConversationDeleted(conversationIDList)

    override fun onTotalUnreadMessageCountChanged(totalUnreadCount: Long) = listener.onTotalUnreadMessageCountChanged(totalUnreadCount)
}
