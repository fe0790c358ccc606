/*
 * Suspends while the owning LiveStoreBinder collects co-host invitees from the given CoHostStore.
 */
package io.trtc.tuikit.atomicxcore.impl.view.live

import io.trtc.tuikit.atomicxcore.api.live.CoHostStore

internal class CoHostInviteesCollector(
    private val owner: LiveStoreBinder,
    private val store: CoHostStore
) {
    suspend fun collect() {
        owner.collectCoHostInvitees(store)
    }
}
