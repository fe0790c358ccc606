/*
 * Completion action for a successful cancellation of the local seat application: it logs the
 * response, then clears the store's pending application request.
 */
package io.trtc.tuikit.atomicxcore.impl.live

import io.trtc.tuikit.atomicxcore.impl.barrage.BarrageLog

internal class CancelApplicationSuccessAction(private val manager: CoGuestStoreImpl) : () -> Unit {
    override fun invoke() {
        BarrageLog.log(manager.logger, "Response: cancelApplication onSuccess", "message", 0,
            "Response: cancelApplication onSuccess")
        manager.applicationRequest = null
    }
}
