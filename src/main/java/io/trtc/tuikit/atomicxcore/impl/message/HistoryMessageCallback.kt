/*
 * Handles one fetched page of history messages. It converts the page, joins it onto the correct
 * end of the store's list, announces it, and sets the has-more flag for the direction fetched. The
 * fetch option decides both the ordering and which end the page goes to, while loadMore chooses
 * between a fetch-more event and a first-fetch event. The handler hears of success only after the
 * store and flags are updated, and errors pass straight to it.
 */
package io.trtc.tuikit.atomicxcore.impl.message

import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.message.MessageEvent
import io.trtc.tuikit.atomicxcore.api.message.MessageFetchDirection
import io.trtc.tuikit.atomicxcore.api.message.MessageFetchOption
import io.trtc.tuikit.atomicxcore.impl.common.MessageConverter
import kotlinx.coroutines.flow.update

/**
 * HistoryMessageCallback
 *
 * Callback class for handling history message fetch operations.
 *
 * Example usage:
 * ```
 * HistoryMessageCallback(option, store, loadMore, handler)
 * ```
 *
 * Callback for history message fetch operations.
 */
internal class HistoryMessageCallback(
    private val option: MessageFetchOption,
    private val store: MessageListStoreImpl,
    private val loadMore: Boolean,
    private val handler: CompletionHandler?
) : V2TIMValueCallback<Any?> {
    
    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(data: Any?) {
        val v2Messages = data as List<V2TIMMessage>
        
        // Convert messages
        val allMessages = if (option.direction == MessageFetchDirection.OLDER) {
            // For OLDER, the page is reversed before being placed in front of the current list, so
            // the SDK's last element becomes the list's first.
            v2Messages.reversed().map { MessageConverter.convert(it) }
        } else {
            v2Messages.map { MessageConverter.convert(it) }
        }
        
        // Update state using StateFlow
        store.messageListFlow.update { currentState ->
            if (option.direction == MessageFetchDirection.OLDER) {
                allMessages + currentState
            } else {
                // Every direction other than OLDER appends to the end of the current list.
                currentState + allMessages
            }
        }
        
        // Emit event
        if (allMessages.isNotEmpty()) {
            // An empty page sends no event, but the flag update and handler call below still run.
            if (loadMore) {
                store.emitMessageEvent(MessageEvent.FetchMoreMessages(allMessages))
            } else {
                store.emitMessageEvent(MessageEvent.FetchMessages(allMessages, option.direction))
            }
        }
        
        // Update hasMore flags
        val hasMore = v2Messages.size >= option.pageCount
        // Only NEWER sets the newer flag; every other direction sets the older flag.
        if (option.direction == MessageFetchDirection.NEWER) {
            store.hasNewerMessages.value = hasMore
        } else {
            store.hasOlderMessages.value = hasMore
        }
        
        handler?.onSuccess()
    }
    
    override fun onError(code: Int, desc: String) {
        handler?.onFailure(code, desc)
    }
}
