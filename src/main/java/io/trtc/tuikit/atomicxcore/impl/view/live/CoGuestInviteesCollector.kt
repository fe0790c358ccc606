/*
 * Suspends while the owning LiveStoreBinder collects co-guest invitees from the supplied
 * CoGuestStore.
 */
package io.trtc.tuikit.atomicxcore.impl.view.live

import io.trtc.tuikit.atomicxcore.api.live.CoGuestStore

internal class CoGuestInviteesCollector(
    private val owner: LiveStoreBinder,
    private val store: CoGuestStore
) {
    suspend fun collect() {
        owner.collectCoGuestInvitees(store)
    }
}
