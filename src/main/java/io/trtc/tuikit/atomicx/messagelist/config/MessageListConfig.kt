/*
 * Describes how a message list looks and what it offers through an interface, with one
 * implementation for the chat screen. In that implementation each nullable constructor argument
 * falls back to a default: two-sided alignment, 16dp padding, and reactions and read receipts on.
 */
package io.trtc.tuikit.atomicx.messagelist.config

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import io.trtc.tuikit.atomicx.basecomponent.config.MessageAlignment

/** How a message list looks and what it offers. */
interface MessageListConfigProtocol {
    val alignment: MessageAlignment
    val horizontalPadding: Dp
    val isSupportReaction: Boolean
    val isSupportReadReceipt: Boolean
    val isShowTimeMessage: Boolean
}

/** The chat screen's list; a null argument keeps the default. */
class ChatMessageListConfig(
    alignment: MessageAlignment? = null,
    horizontalPadding: Dp? = null,
    isSupportReaction: Boolean? = null,
    isSupportReadReceipt: Boolean? = null,
    override val isShowTimeMessage: Boolean = true,
) : MessageListConfigProtocol {
    /**
     * Each null is resolved once, at construction. isShowTimeMessage takes its default from its
     * non-null parameter instead, so it cannot be passed null.
     */
    override val alignment: MessageAlignment = alignment ?: MessageAlignment.TWO_SIDED
    override val horizontalPadding: Dp = horizontalPadding ?: 16.dp
    override val isSupportReaction: Boolean = isSupportReaction ?: true
    override val isSupportReadReceipt: Boolean = isSupportReadReceipt ?: true
}
