package io.trtc.tuikit.atomicxcore.api.message

/**
 * What changed in a message list, as its store emits it.
 */
sealed class MessageEvent {
    data class FetchMessages(val messageList: List<MessageInfo>, val direction: MessageFetchDirection) : MessageEvent()
    data class FetchMoreMessages(val messageList: List<MessageInfo>) : MessageEvent()
    data class SendMessage(val message: MessageInfo) : MessageEvent()
    data class DeleteMessages(val messageList: List<MessageInfo>) : MessageEvent()
}
