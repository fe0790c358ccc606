package io.trtc.tuikit.atomicxcore.api.message

import com.tencent.imsdk.v2.V2TIMMessage
import io.trtc.tuikit.atomicxcore.api.login.UserProfile

/**
 * One message of a conversation as the stores and screens see it; rawMessage is the IM message it
 * was made from, or the one to send.
 */
data class MessageInfo(
    var msgID: String? = null,
    var messageType: MessageType = MessageType.TEXT,
    var messageBody: MessageBody? = null,
    var sender: UserProfile? = null,
    var isSelf: Boolean = false,
    var status: MessageStatus = MessageStatus.INIT,
    var timestamp: Long = 0L,
    var progress: Int = 0,
    var isPinned: Boolean = false,
    var needReadReceipt: Boolean = false,
    var supportExtension: Boolean = false,
    var offlinePushInfo: OfflinePushInfo? = null,
    var receipt: MessageReceipt? = null,
    var extensionList: List<MessageExtension> = emptyList(),
    var reactionList: List<MessageReaction> = emptyList(),
    var rawMessage: V2TIMMessage? = null
)
