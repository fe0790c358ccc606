/*
 * Completion action for a successful invitation cancellation: it logs the response, then drops the
 * given user from the store's invitee tracking through the companion removeInvitee helper.
 */
package io.trtc.tuikit.atomicxcore.impl.live

import io.trtc.tuikit.atomicxcore.impl.barrage.BarrageLog
import io.trtc.tuikit.atomicxcore.impl.live.CoGuestStoreImpl.Companion.removeInvitee

internal class CancelInvitationSuccessAction(
    private val manager: CoGuestStoreImpl,
    private val userID: String
) : () -> Unit {

    override fun invoke() {
        BarrageLog.log(manager.logger, "Response: cancelInvitation onSuccess", "message", 0,
            "Response: cancelInvitation onSuccess")
        manager.removeInvitee(userID)
    }
}
