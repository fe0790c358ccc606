package io.trtc.tuikit.atomicxcore.api.search

import io.trtc.tuikit.atomicxcore.api.message.MessageType

/**
 * Limits a group member search to some groups.
 */
data class GroupMemberSearchFilter(
    var groupIDList: List<String>? = null
)

/**
 * Limits a message search to a conversation, a time span, some senders or kinds of message.
 */
data class MessageSearchFilter(
    var conversationID: String? = null,
    var searchTimePosition: Long = 0L,
    var searchTimePeriod: Long = 0L,
    var senderUserIDList: List<String>? = null,
    var messageTypeList: List<MessageType>? = null
)
