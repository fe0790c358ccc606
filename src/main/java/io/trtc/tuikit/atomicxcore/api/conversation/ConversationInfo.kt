package io.trtc.tuikit.atomicxcore.api.conversation

import io.trtc.tuikit.atomicxcore.api.message.MessageInfo

/**
 * One conversation of the list: its peer or group, last message, unread count and settings.
 */
data class ConversationInfo(
    var conversationID: String = "",
    var type: ConversationType = ConversationType.UNKNOWN,
    var title: String? = null,
    var avatarURL: String? = null,
    var unreadCount: Long = 0L,
    var lastMessage: MessageInfo? = null,
    var draft: String? = null,
    var isPinned: Boolean = false,
    var receiveOption: io.trtc.tuikit.atomicxcore.api.contact.ReceiveMessageOpt? = null,
    var markList: List<ConversationMarkType> = emptyList(),
    var groupList: List<String> = emptyList(),
    var groupAtInfoList: List<GroupAtInfo> = emptyList(),
    var orderKey: Long = 0L,
    var timestamp: Long = 0L
)
