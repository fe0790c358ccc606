/*
 * Merges read receipts fetched from the SDK into the store's message list. Receipts are first
 * indexed by message ID. Each message with a matching receipt then gets a new MessageReceipt built
 * from the peer-read flag and the read and unread counts. Other messages stay as they are, and
 * errors are only logged.
 */
package io.trtc.tuikit.atomicxcore.impl.message

import com.tencent.imsdk.v2.V2TIMMessageReceipt
import com.tencent.imsdk.v2.V2TIMValueCallback
import io.trtc.tuikit.atomicxcore.api.message.MessageReceipt
import kotlinx.coroutines.flow.update

/**
 * MessageReadReceiptsCallback
 *
 * Callback class for handling message read receipts.
 *
 * Example usage:
 * ```
 * MessageReadReceiptsCallback(store)
 * ```
 *
 * Callback for message read receipts.
 */
internal class MessageReadReceiptsCallback(
    private val store: MessageListStoreImpl
) : V2TIMValueCallback<Any?> {
    
    override fun onSuccess(data: Any?) {
        // A null result returns early, and an empty list skips the update, so the store changes
        // only when receipts arrive.
        @Suppress("UNCHECKED_CAST")
        val receipts = data as List<V2TIMMessageReceipt>? ?: return
        if (receipts.isNotEmpty()) {
            // Receipts without a msgID are dropped, and if two share an ID, toMap keeps the later
            // one.
            val receiptMap = receipts.mapNotNull { receipt ->
                receipt.msgID?.let { msgID -> msgID to receipt }
            }.toMap()
            
            store.messageListFlow.update { currentMessages ->
                currentMessages.map { message ->
                    val receipt = message.msgID?.let { receiptMap[it] }
                    if (receipt != null) {
                        // The previous receipt is replaced whole, not merged field by field.
                        message.copy(
                            receipt = MessageReceipt(
                                isPeerRead = receipt.isPeerRead,
                                readCount = receipt.readCount.toInt(),
                                unreadCount = receipt.unreadCount.toInt()
                            )
                        )
                    } else {
                        message
                    }
                }
            }
        }
    }
    
    override fun onError(code: Int, desc: String?) {
        println("[MessageListStore] Failed to get message read receipts: code=$code, desc=${desc ?: ""}")
    }
}
