/*
 * Handles the outcome of a seat invitation sent to one user. Each final outcome (accepted,
 * cancelled, rejected or timed out) first removes that user from the invitee tracking. Host
 * listeners then hear about the accepted, rejected and timeout outcomes, and the handler gets
 * success. An error reports failure and removes nobody.
 */
package io.trtc.tuikit.atomicxcore.impl.live

import app.room.ErrorCode
import app.util.ThreeStringErrorCallback
import io.trtc.tuikit.atomicxcore.impl.live.CoGuestStoreImpl.Companion.removeInvitee
import io.trtc.tuikit.atomicxcore.api.CompletionHandler

internal class InviteToSeatCallback(
    val manager: CoGuestStoreImpl,
    val handler: CompletionHandler?
) : ThreeStringErrorCallback {

    override fun onAccepted(requestID: String, userID: String) {
        // The invitee is removed before listeners are notified, so the store is already updated
        // when they run.
        manager.removeInvitee(userID)
        manager.logger.log(0, "Listener: onHostInvitationResponded with accepted=true, userID=$userID")
        manager.hostListeners.notify(HostInvitationAcceptedNotifier(userID))
        handler?.onSuccess()
    }

    override fun onCancelled(requestID: String, userID: String) {
        manager.removeInvitee(userID)
        // Cancellation notifies no host listener; only the handler hears of it.
        manager.logger.log(0, "Response: inviteToSeat onCancelled with userID=$userID")
        handler?.onSuccess()
    }

    /**
     * requestID and userID may be null on error, so no invitee is removed; the handler gets the
     * numeric code from the engine ErrorCode.
     */
    override fun onError(requestID: String?, userID: String?, code: ErrorCode, message: String) {
        manager.logger.log(0, "Response: inviteToSeat onError with code=${code.code}, message=$message")
        handler?.onFailure(code.code, message)
    }

    override fun onRejected(requestID: String, userID: String, message: String) {
        manager.removeInvitee(userID)
        manager.logger.log(0, "Listener: onHostInvitationResponded with accepted=false, userID=$userID")
        manager.hostListeners.notify(HostInvitationRejectedNotifier(userID))
        handler?.onSuccess()
    }

    override fun onTimeout(requestID: String, userID: String) {
        manager.removeInvitee(userID)
        manager.logger.log(0, "Listener: onHostInvitationNoResponse with userID=$userID, reason=TIMEOUT")
        manager.hostListeners.notify(HostInvitationTimeoutNotifier(userID))
        handler?.onSuccess()
    }
}
