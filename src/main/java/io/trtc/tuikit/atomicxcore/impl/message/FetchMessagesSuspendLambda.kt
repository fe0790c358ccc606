/*
 * Runs as the last step of a two-way fetch. It reads the older and newer pages from shared Ref
 * holders, which earlier steps must fill before it is invoked, together with the merged list built
 * from them.
 */
package io.trtc.tuikit.atomicxcore.impl.message

import io.trtc.tuikit.atomicxcore.api.message.MessageEvent
import io.trtc.tuikit.atomicxcore.api.message.MessageFetchDirection
import io.trtc.tuikit.atomicxcore.api.message.MessageFetchOption
import io.trtc.tuikit.atomicxcore.api.message.MessageInfo
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * FetchMessagesSuspendLambda
 *
 * Applies the result of a fetch in both directions to the store:
 * updates the has-more flags and the message list, emits a
 * FetchMessages event for a non-empty list and reports success.
 */
internal class FetchMessagesSuspendLambda(
    private val store: MessageListStoreImpl,
    private val olderMessages: Ref.ObjectRef<List<MessageInfo>>,
    private val option: MessageFetchOption,
    private val newerMessages: Ref.ObjectRef<List<MessageInfo>>,
    private val merged: ArrayList<MessageInfo>,
    private val handler: CompletionCallbackWrapper
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Each flag is judged on its own page alone. With pageCount 20, 20 older and 5 newer
        // messages set older to true and newer to false.
        store.hasOlderMessages.value = olderMessages.element.size >= option.pageCount
        store.hasNewerMessages.value = newerMessages.element.size >= option.pageCount

        // The merged list replaces the store's list outright instead of being joined onto it,
        // unlike single-direction history pages.
        store.messageListFlow.value = merged

        // An empty merge sends no event, but success is still reported.
        if (merged.isNotEmpty()) {
            store.emitMessageEvent(MessageEvent.FetchMessages(merged, MessageFetchDirection.BOTH))
        }

        handler.onSuccess()
    }
}
