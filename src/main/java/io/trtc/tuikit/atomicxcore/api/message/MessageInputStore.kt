/*
 * Declares sending into the one conversation fixed at construction. create is the factory and
 * returns the implementation class, and the handler defaults to null.
 */
package io.trtc.tuikit.atomicxcore.api.message

import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.impl.message.MessageInputStoreImpl

/**
 * Sends messages into one conversation.
 */
abstract class MessageInputStore(val conversationID: String) {

    companion object {
        @JvmStatic
        fun create(conversationID: String): MessageInputStore = MessageInputStoreImpl(conversationID)
    }

    abstract fun sendMessage(message: MessageInfo, handler: CompletionHandler? = null)
}
