/*
 * Suspends while the owning LiveStoreBinder collects connected co-hosts from the supplied
 * CoHostStore.
 */
package io.trtc.tuikit.atomicxcore.impl.view.live

import io.trtc.tuikit.atomicxcore.api.live.CoHostStore

internal class CoHostConnectedCollector(
    private val owner: LiveStoreBinder,
    private val store: CoHostStore
) {
    suspend fun collect() {
        owner.collectCoHostConnected(store)
    }
}
