/*
 * Groups three state flows that observers collect: the current conversation list, whether more
 * conversations remain to load, and the total unread count.
 */
package io.trtc.tuikit.atomicxcore.api.conversation

import kotlinx.coroutines.flow.StateFlow

data class ConversationListState(
    val conversationList: StateFlow<MutableList<ConversationInfo>>,  // 当前会话列表
    val hasMoreConversation: StateFlow<Boolean>,        // 当前是否有更多会话未加载
    val totalUnreadCount: StateFlow<Long> // 未读会话数变化流
)
