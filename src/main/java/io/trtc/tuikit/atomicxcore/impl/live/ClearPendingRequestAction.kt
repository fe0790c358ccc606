/*
 * Resets the store's seatFullInfo to null each time this function object is invoked.
 */
package io.trtc.tuikit.atomicxcore.impl.live

internal class ClearPendingRequestAction(private val store: LiveSeatStoreImpl) : () -> Unit {
    /** @suppress */
    override fun invoke() {
        store.seatFullInfo = null
    }
}
