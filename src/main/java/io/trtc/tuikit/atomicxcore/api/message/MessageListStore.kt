/*
 * Declares a message list bound to the conversation ID and list type given at construction, and
 * create uses HISTORY when no type is passed. Results reach callers two ways. The StateFlows from
 * getMessageListState hold the current list and whether older or newer pages remain.
 * getMessageEventFlow emits one MessageEvent per change. A screen can render the latest list from
 * the first and react to each fetch, send or delete through the second.
 */
package io.trtc.tuikit.atomicxcore.api.message

import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.impl.message.MessageListStoreImpl
import kotlinx.coroutines.flow.SharedFlow

/**
 * The messages of one conversation (or of one merged message): fetch, page, delete, forward,
 * download their files, read receipts and reactions.
 */
abstract class MessageListStore(conversationID: String, messageListType: MessageListType) {

    companion object {
        @JvmStatic
        @JvmOverloads
        fun create(conversationID: String, messageListType: MessageListType = MessageListType.HISTORY): MessageListStore {
            return MessageListStoreImpl(conversationID, messageListType)
        }
    }

    abstract fun getConversationID(): String
    abstract fun getMessageListType(): MessageListType
    abstract fun getMessageListState(): MessageListState
    abstract fun getMessageEventFlow(): SharedFlow<MessageEvent>
    abstract fun fetchMessageList(option: MessageFetchOption, handler: CompletionHandler? = null)
    abstract fun fetchMoreMessageList(direction: MessageFetchDirection, handler: CompletionHandler? = null)
    abstract fun deleteMessages(messageList: List<MessageInfo>, handler: CompletionHandler? = null)
    abstract fun downloadMessageResource(message: MessageInfo, resourceType: MessageMediaFileType, handler: CompletionHandler? = null)
    /**
     * The conversationID parameter names the conversation the messages are forwarded to; it is
     * separate from the store's own conversation returned by getConversationID.
     */
    abstract fun forwardMessages(messageList: List<MessageInfo>, forwardOption: MessageForwardOption, conversationID: String, handler: CompletionHandler? = null)
    abstract fun sendMessageReadReceipts(messageList: List<MessageInfo>, handler: CompletionHandler? = null)
    abstract fun fetchMessageReactions(messageList: List<MessageInfo>, maxUserCountPerReaction: Int, handler: CompletionHandler? = null)
}
