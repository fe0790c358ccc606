/*
 * Sends the same text as a new text message to each listed conversation. It reports one combined
 * result to the optional completion after every send has called back.
 */
package io.trtc.tuikit.atomicx.messagelist.viewmodels

import io.trtc.tuikit.atomicx.basecomponent.config.AppBuilderConfig
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.message.MessageBody
import io.trtc.tuikit.atomicxcore.api.message.MessageInfo
import io.trtc.tuikit.atomicxcore.api.message.MessageInputStore
import io.trtc.tuikit.atomicxcore.api.message.MessageType

suspend fun sendAuxiliaryTextToConversations(
    conversationIDList: List<String>,
    model: MessageListViewModel,
    text: String,
    completion: CompletionHandler?
) {
    // Counters shared by all send callbacks; the report fires when their sum reaches the list
    // size. For example, with three conversations it fires on the third callback. An empty list
    // sends nothing and never calls completion.
    var successCount = 0
    var failureCount = 0
    
    for (conversationID in conversationIDList) {
        val messageInputStore = MessageInputStore.create(conversationID)
        val message = MessageInfo()
        message.messageType = MessageType.TEXT
        val messageBody = MessageBody()
        messageBody.text = text
        message.messageBody = messageBody
        message.needReadReceipt = AppBuilderConfig.enableReadReceipt
        // Push info is built per conversation by the view model.
        message.offlinePushInfo = model.createOfflinePushInfoForConversation(conversationID, message)
        
        messageInputStore.sendMessage(message, object : CompletionHandler {
            override fun onSuccess() {
                successCount++
                if (successCount + failureCount == conversationIDList.size) {
                    if (failureCount == 0) {
                        completion?.onSuccess()
                    } else {
                        // If the last callback is a success but an earlier send failed, the result
                        // is a generic -1 failure.
                        completion?.onFailure(-1, "Some messages failed to send")
                    }
                }
            }
            
            override fun onFailure(code: Int, desc: String) {
                failureCount++
                if (successCount + failureCount == conversationIDList.size) {
                    // If the last callback is a failure, its own code and description are
                    // reported.
                    completion?.onFailure(code, desc)
                }
            }
        })
    }
}
