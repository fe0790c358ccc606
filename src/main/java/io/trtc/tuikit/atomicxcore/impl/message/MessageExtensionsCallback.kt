/*
 * Takes the extension key-value pairs fetched for one message and writes them onto that message's
 * entry in the store's message list. On success, the raw data is narrowed to the SDK extension
 * objects, each is turned into a MessageExtension, and the store's flow is rewritten in a single
 * update. On error, only a log line is printed and the list stays as it was.
 */
package io.trtc.tuikit.atomicxcore.impl.message

import com.tencent.imsdk.v2.V2TIMMessageExtension
import com.tencent.imsdk.v2.V2TIMValueCallback
import io.trtc.tuikit.atomicxcore.api.message.MessageExtension
import io.trtc.tuikit.atomicxcore.api.message.MessageInfo
import kotlinx.coroutines.flow.update

/**
 * MessageExtensionsCallback
 *
 * Callback class for handling message extensions (KV).
 *
 * Example usage:
 * ```
 * MessageExtensionsCallback(message, store)
 * ```
 *
 * Callback for message extensions (KV).
 */
internal class MessageExtensionsCallback(
    private val message: MessageInfo,
    private val store: MessageListStoreImpl
) : V2TIMValueCallback<Any?> {
    
    /**
     * A null result becomes an empty list, so the matching message's extensions are cleared rather
     * than left in place.
     */
    override fun onSuccess(data: Any?) {
        // Entries that are not V2TIMMessageExtension are skipped
        val extensions = (data as List<*>?)?.filterIsInstance<V2TIMMessageExtension>()?.map { v2Ext ->
            MessageExtension().apply {
                extensionKey = v2Ext.extensionKey
                extensionValue = v2Ext.extensionValue
            }
        } ?: emptyList()
        
        // Without a msgID nothing can be matched, so the store is left untouched. Otherwise every
        // message carrying that ID has its extension list replaced outright, not merged with
        // earlier entries.
        message.msgID?.let { msgID ->
            store.messageListFlow.update { currentMessages ->
                currentMessages.map { msg ->
                    if (msg.msgID == msgID) {
                        msg.copy(extensionList = extensions)
                    } else {
                        msg
                    }
                }
            }
        }
    }
    
    override fun onError(code: Int, desc: String?) {
        println("[MessageListStore] Failed to get message extensions: code=$code, desc=${desc ?: ""}")
    }
}
