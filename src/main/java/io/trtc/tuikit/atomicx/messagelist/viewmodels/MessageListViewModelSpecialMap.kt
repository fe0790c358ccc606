/*
 * Wraps a message-list flow so each emitted list goes through
 * MessageListViewModelSpecialMapCollector, which reverses it, drops messages without an ID and
 * keeps one message per ID.
 */
package io.trtc.tuikit.atomicx.messagelist.viewmodels

import io.trtc.tuikit.atomicxcore.api.message.MessageInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal fun Flow<List<MessageInfo>>.distinctByMsgIdReversed(): Flow<List<MessageInfo>> {
    return object : Flow<List<MessageInfo>> {
      override suspend fun collect(collector: FlowCollector<List<MessageInfo>>) {
        this@distinctByMsgIdReversed.collect(
          MessageListViewModelSpecialMapCollector(
            collector
          )
        )
      }
    }
}
