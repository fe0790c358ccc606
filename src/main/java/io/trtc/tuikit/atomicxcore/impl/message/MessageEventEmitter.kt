/*
 * Suspends while the event is emitted into the store's messageEventSource.
 */
package io.trtc.tuikit.atomicxcore.impl.message

import io.trtc.tuikit.atomicxcore.api.message.MessageEvent

internal suspend fun MessageEventEmitter(store: MessageListStoreImpl, event: MessageEvent) {
    store.messageEventSource.emit(event)
}
