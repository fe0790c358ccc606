/*
 * Logs through the store's logger, then calls onLocalCameraOpenedByAdmin on the given
 * LiveSeatListener. The policy it passes is always UNLOCK_ONLY, fixed here rather than taken from
 * any event.
 */
package io.trtc.tuikit.atomicxcore.impl.live

import io.trtc.tuikit.atomicxcore.api.live.DeviceControlPolicy
import io.trtc.tuikit.atomicxcore.api.live.LiveSeatListener

internal class LocalCameraOpenedByAdminNotifier(
    private val store: LiveSeatStoreImpl
) : (LiveSeatListener) -> Unit {
    /** @suppress */
    override fun invoke(listener: LiveSeatListener) {
        val msg = "Listener: onLocalCameraOpenedByAdmin with policy=UNLOCK_ONLY"
        store.logger.log(0, msg)
        listener.onLocalCameraOpenedByAdmin(policy = DeviceControlPolicy.UNLOCK_ONLY)
    }
}
