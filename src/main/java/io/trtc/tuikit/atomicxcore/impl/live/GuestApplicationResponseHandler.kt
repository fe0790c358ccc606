/*
 * Handles the outcome of the local user's seat application, which the logs call applyForSeat.
 * Accepted, rejected and timed-out outcomes clear the pending application request, tell the guest
 * listeners, then report success to the handler. Cancellation clears the request and reports
 * success without telling listeners. An error reports failure and leaves the request as it was.
 */
package io.trtc.tuikit.atomicxcore.impl.live

import app.util.ThreeStringErrorCallback
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import app.room.ErrorCode

internal class GuestApplicationResponseHandler(
    private val manager: CoGuestStoreImpl,
    private val handler: CompletionHandler?
) : ThreeStringErrorCallback {

    override fun onAccepted(requestID: String, userID: String) {
        manager.applicationRequest = null
        manager.logger.log(0, "Listener: onGuestApplicationResponded with accepted=true,requestId=$requestID,userID=$userID")
        manager.guestListeners.notify(GuestApplicationRespondedNotifier(userID))
        handler?.onSuccess()
    }

    override fun onCancelled(requestID: String, userID: String) {
        manager.applicationRequest = null
        manager.logger.log(0, "Response: applyForSeat onCancelled with requestId=$requestID,userID=$userID")
        handler?.onSuccess()
    }

    /**
     * requestID and userID may be null here and are only logged; applicationRequest is not cleared
     * on this path.
     */
    override fun onError(requestID: String?, userID: String?, code: ErrorCode, message: String) {
        manager.logger.log(0, "Response: applyForSeat onError with  requestId=$requestID,code=${code.code}, message=$message")
        handler?.onFailure(code.code, message)
    }

    override fun onRejected(requestID: String, userID: String, message: String) {
        manager.applicationRequest = null
        manager.logger.log(0, "Listener: onGuestApplicationResponded with accepted=false,requestId=$requestID,userID=$userID")
        manager.guestListeners.notify(GuestResponseNotifier(userID))
        // The handler gets success here as well, so its success means the application ended, not
        // that it was accepted.
        handler?.onSuccess()
    }

    override fun onTimeout(requestID: String, userID: String) {
        manager.applicationRequest = null
        manager.logger.log(0, "Listener: onTimeout-onGuestApplicationNoResponse with requestId=$requestID,userID=$userID")
        // The timeout notifier is a single object and carries no user ID, unlike the accepted and
        // rejected notifiers.
        manager.guestListeners.notify(GuestNoResponseNotifier)
        handler?.onSuccess()
    }
}
