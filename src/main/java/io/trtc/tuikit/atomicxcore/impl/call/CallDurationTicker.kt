package io.trtc.tuikit.atomicxcore.impl.call

import kotlinx.coroutines.flow.update

/**
 * Adds one second per run and reposts itself every 1000 ms. It stops once callbackHandler is null
 * or its callbacks are removed.
 */
internal class CallDurationTicker(private val store: CallStoreImpl) : Runnable {
    override fun run() {
        // A tick that was already running as the call ended (resetState holds the same lock) adds nothing.
        synchronized(store) {
            if (store.callbackHandler == null) return
            store.callInfoFlow.update { it.copy(duration = it.duration + 1) }
            store.callbackHandler?.postDelayed(this, 1000)
        }
    }
}
