/*
 * Suspends while the owning LiveStoreBinder collects the co-host applicant from the given
 * CoHostStore.
 */
package io.trtc.tuikit.atomicxcore.impl.view.live

import io.trtc.tuikit.atomicxcore.api.live.CoHostStore

internal class CoHostApplicantCollector(
    private val owner: LiveStoreBinder,
    private val store: CoHostStore
) {
    suspend fun collect() {
        owner.collectCoHostApplicant(store)
    }
}
