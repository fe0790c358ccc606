/*
 * Suspends while the owning LiveStoreBinder collects co-guest applicants from the given
 * CoGuestStore.
 */
package io.trtc.tuikit.atomicxcore.impl.view.live

import io.trtc.tuikit.atomicxcore.api.live.CoGuestStore

internal class CoGuestApplicantsCollector(
    private val owner: LiveStoreBinder,
    private val store: CoGuestStore
) {
    suspend fun collect() {
        owner.collectCoGuestApplicants(store)
    }
}
