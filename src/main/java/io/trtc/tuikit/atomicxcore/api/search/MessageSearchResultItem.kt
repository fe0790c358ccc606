/*
 * Groups message search hits by conversation, pairing the conversation's display details with a
 * hit count and the matched MessageInfo list.
 */
package io.trtc.tuikit.atomicxcore.api.search

import io.trtc.tuikit.atomicxcore.api.message.MessageInfo

data class MessageSearchResultItem(
    var conversationID: String,
    var conversationShowName: String,
    var conversationAvatarURL: String,
    var messageCount: Int,
    var messageList: List<MessageInfo>
)
