package io.trtc.tuikit.atomicxcore.impl.view.live

import io.trtc.tuikit.atomicxcore.api.live.LiveSeatStore
import kotlinx.coroutines.CoroutineScope

// Coroutine body that runs the binder's seat store sync.
internal fun seatStoreSyncJob(binder: LiveStoreBinder, store: LiveSeatStore): suspend CoroutineScope.() -> Unit = {
    binder.syncSeatStore(store)
}
