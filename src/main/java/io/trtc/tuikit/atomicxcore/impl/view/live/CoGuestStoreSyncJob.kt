package io.trtc.tuikit.atomicxcore.impl.view.live

import io.trtc.tuikit.atomicxcore.api.live.CoGuestStore
import kotlinx.coroutines.CoroutineScope

// Coroutine body that runs the binder's co-guest store sync.
internal fun coGuestStoreSyncJob(binder: LiveStoreBinder, store: CoGuestStore): suspend CoroutineScope.() -> Unit = {
    binder.syncCoGuestStore(store)
}
