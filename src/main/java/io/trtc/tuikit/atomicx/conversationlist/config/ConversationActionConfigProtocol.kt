package io.trtc.tuikit.atomicx.conversationlist.config

/** Which built-in actions a conversation's menu offers. */
interface ConversationActionConfigProtocol {
    val isSupportPin: Boolean
    val isSupportMute: Boolean
    val isSupportMarkUnread: Boolean
    val isSupportClearHistory: Boolean
    val isSupportDelete: Boolean
}

/** The chat app's menu: every built-in action. */
open class ChatConversationActionConfig(
    override val isSupportPin: Boolean = true,
    override val isSupportMute: Boolean = true,
    override val isSupportMarkUnread: Boolean = true,
    override val isSupportClearHistory: Boolean = true,
    override val isSupportDelete: Boolean = true,
) : ConversationActionConfigProtocol
