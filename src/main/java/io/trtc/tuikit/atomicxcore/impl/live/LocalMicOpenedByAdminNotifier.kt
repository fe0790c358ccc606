/*
 * Logs through the store's logger, then calls onLocalMicrophoneOpenedByAdmin on the given
 * LiveSeatListener. The policy it passes is always UNLOCK_ONLY, fixed here rather than taken from
 * any event.
 */
package io.trtc.tuikit.atomicxcore.impl.live

import io.trtc.tuikit.atomicxcore.api.live.DeviceControlPolicy
import io.trtc.tuikit.atomicxcore.api.live.LiveSeatListener

internal class LocalMicOpenedByAdminNotifier(
    private val store: LiveSeatStoreImpl
) : (LiveSeatListener) -> Unit {
    /** @suppress */
    override fun invoke(listener: LiveSeatListener) {
        val msg = "Listener: onLocalMicrophoneOpenedByAdmin with policy=UNLOCK_ONLY"
        store.logger.log(0, msg)
        listener.onLocalMicrophoneOpenedByAdmin(policy = DeviceControlPolicy.UNLOCK_ONLY)
    }
}
