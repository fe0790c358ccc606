/*
 * Acts on one message through the IM message manager: recall, add a reaction or remove a reaction.
 * Each action first needs the SDK message behind the MessageInfo; without it the handler gets
 * failure 6017 and no request is made. All three share one callback builder that runs a success
 * step before answering the handler. Only a recall has a real step, which broadcasts
 * onMessageRecalled with the message's ID.
 */
package io.trtc.tuikit.atomicxcore.impl.message

import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.message.MessageActionStore
import io.trtc.tuikit.atomicxcore.api.message.MessageInfo
import io.trtc.tuikit.atomicxcore.impl.common.EventRegistry

/**
 * Recalls a message or changes its reactions; a recall reaches the message lists through the
 * onMessageRecalled event.
 */
class MessageActionStoreImpl(message: MessageInfo) : MessageActionStore(message) {

    override fun recallMessage(handler: CompletionHandler?) {
        val raw = message.rawMessage
        // The check guards every action, because the SDK calls take the raw message, not the
        // MessageInfo.
        if (raw == null) {
            handler?.onFailure(6017, "MessageInfo.rawMessage cannot be null")
            return
        }
        V2TIMManager.getMessageManager().revokeMessage(raw, callback(handler) {
            // The recall event is emitted only after the SDK confirms the recall.
            EventRegistry.emit("onMessageRecalled", mapOf("messageID" to message.msgID))
        })
    }

    override fun addMessageReaction(reactionID: String, handler: CompletionHandler?) {
        val raw = message.rawMessage
        if (raw == null) {
            handler?.onFailure(6017, "MessageInfo.rawMessage cannot be null")
            return
        }
        // Reactions emit no event, so lists pick up the change only through other paths.
        V2TIMManager.getMessageManager().addMessageReaction(raw, reactionID, callback(handler) {})
    }

    override fun removeMessageReaction(reactionID: String, handler: CompletionHandler?) {
        val raw = message.rawMessage
        if (raw == null) {
            handler?.onFailure(6017, "MessageInfo.rawMessage cannot be null")
            return
        }
        V2TIMManager.getMessageManager().removeMessageReaction(raw, reactionID, callback(handler) {})
    }

    /**
     * onDone runs before handler.onSuccess, so the event goes out before the caller is answered.
     * An error skips onDone and only answers the handler.
     */
    private fun callback(handler: CompletionHandler?, onDone: () -> Unit) = object : V2TIMCallback {
        override fun onSuccess() {
            onDone()
            handler?.onSuccess()
        }

        override fun onError(code: Int, desc: String?) {
            handler?.onFailure(code, desc ?: "")
        }
    }
}
