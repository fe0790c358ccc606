/*
 * On the IO dispatcher, sends read receipts for the messages that came from others and asked for a
 * receipt.
 */
package io.trtc.tuikit.atomicx.messagelist.viewmodels

import io.trtc.tuikit.atomicxcore.api.message.MessageInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun sendReadReceipts(messages: List<MessageInfo>, model: MessageListViewModel) {
    withContext(Dispatchers.IO) {
        val receiptMessages = messages.filter {
            !it.isSelf && it.needReadReceipt
        }
        // Skips the store call when no message qualifies.
        if (receiptMessages.isNotEmpty()) {
            model.messageListStore.sendMessageReadReceipts(receiptMessages)
        }
    }
}
