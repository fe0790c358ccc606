package io.trtc.tuikit.atomicxcore.impl.live

import app.room.ErrorCode
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import app.util.ThreeStringErrorCallback

/**
 * Accepted and cancelled responses complete the handler with success; an error, a rejection and a
 * timeout report failure. With a null handler, each response is only logged.
 */
internal class TakeSeatResponseHandler(
    private val store: LiveSeatStoreImpl,
    private val handler: CompletionHandler?
) : ThreeStringErrorCallback {

    /** @suppress */
    override fun onAccepted(requestID: String, userID: String) {
        store.logger.log(0, "Response: takeSeat onAccepted with userID=$userID")
        handler?.onSuccess()
    }

    /** @suppress */
    override fun onCancelled(requestID: String, userID: String) {
        store.logger.log(0, "Response: takeSeat onCancelled with userID=$userID")
        handler?.onSuccess()
    }

    /** @suppress */
    override fun onError(requestID: String?, userID: String?, error: ErrorCode, message: String) {
        store.logger.log(0, "Response: takeSeat onError with code=${error.code}, message=$message")
        handler?.onFailure(error.code, message)
    }

    /** @suppress */
    override fun onRejected(requestID: String, userID: String, message: String) {
        store.logger.log(0, "Response: takeSeat onRejected with userID=$userID, message=$message")
        handler?.onFailure(ErrorCode.FAILED.code, message)
    }

    /** @suppress */
    override fun onTimeout(requestID: String, userID: String) {
        store.logger.log(0, "Response: takeSeat onTimeout with userID=$userID")
        handler?.onFailure(ErrorCode.FAILED.code, "timeout")
    }
}
