/*
 * Binds one MessageInfo at construction and declares recall and reaction actions on it. Callers
 * get an instance through create, which returns the implementation class. Every handler may be
 * omitted, since it defaults to null.
 */
package io.trtc.tuikit.atomicxcore.api.message

import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.impl.message.MessageActionStoreImpl

/**
 * Actions on one sent message: recall it, add or remove a reaction.
 */
abstract class MessageActionStore(val message: MessageInfo) {

    companion object {
        @JvmStatic
        fun create(message: MessageInfo): MessageActionStore = MessageActionStoreImpl(message)
    }

    abstract fun recallMessage(handler: CompletionHandler? = null)
    abstract fun addMessageReaction(reactionID: String, handler: CompletionHandler? = null)
    abstract fun removeMessageReaction(reactionID: String, handler: CompletionHandler? = null)
}
