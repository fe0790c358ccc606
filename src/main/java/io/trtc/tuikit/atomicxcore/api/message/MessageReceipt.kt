package io.trtc.tuikit.atomicxcore.api.message

/**
 * Who has read a message: read and unread counts of a group message, or the peer's read flag.
 */
data class MessageReceipt(
    var msgID: String? = null,
    var readCount: Int = 0,
    var unreadCount: Int = 0,
    var isPeerRead: Boolean = false
)
