/*
 * Logs through the store's logger, then calls onLocalCameraClosedByAdmin on the given
 * LiveSeatListener with no arguments.
 */
package io.trtc.tuikit.atomicxcore.impl.live

import io.trtc.tuikit.atomicxcore.api.live.LiveSeatListener

internal class LocalCameraClosedByAdminNotifier(
    private val store: LiveSeatStoreImpl
) : (LiveSeatListener) -> Unit {
    /** @suppress */
    override fun invoke(listener: LiveSeatListener) {
        val msg = "Listener: onLocalCameraClosedByAdmin"
        store.logger.log(0, msg)
        listener.onLocalCameraClosedByAdmin()
    }
}
