/*
 * Collector that reverses each incoming message list, removes entries with a null or empty msgID
 * and removes repeated IDs before emitting downstream.
 */
package io.trtc.tuikit.atomicx.messagelist.viewmodels

import io.trtc.tuikit.atomicxcore.api.message.MessageInfo
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
internal class MessageListViewModelSpecialMapCollector<T>(
    private val downstream: FlowCollector<List<MessageInfo>>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Unchecked cast; distinctByMsgIdReversed hands this collector lists of MessageInfo.
        val messages = value as List<MessageInfo>

        val reversedMessages = messages.reversed()
            .filter { !it.msgID.isNullOrEmpty() }

        val seenIds = HashSet<String>()
        // HashSet.add returns false for an ID already seen, and null or empty IDs were removed
        // above. Because the list is reversed first, the last copy in the original order is kept:
        // [a1, b, a2] becomes [a2, b].
        val dedupedMessages = reversedMessages.filter {
            seenIds.add(it.msgID!!)
        }

        downstream.emit(dedupedMessages)
    }
}
