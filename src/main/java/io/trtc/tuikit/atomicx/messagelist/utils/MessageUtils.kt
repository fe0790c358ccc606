package io.trtc.tuikit.atomicx.messagelist.utils

import io.trtc.tuikit.atomicxcore.api.message.MessageInfo

/** The sender's nickname, or the sender's user id when there is none. */
fun getSenderDisplayName(message: MessageInfo): String =
    message.sender?.nickname?.takeIf { it.isNotEmpty() } ?: message.sender?.userID ?: ""
