package io.trtc.tuikit.atomicxcore.impl.room

import app.room.ErrorCode
import conference.ErrorCallback
import conference.InvitationListResult
import io.trtc.tuikit.atomicxcore.api.ListResultCompletionHandler

class ListResultCallbackAdapter(
    private val handler: ListResultCompletionHandler?
) : ErrorCallback {

    fun onSuccess(result: InvitationListResult) {
        throw NullPointerException()
    }

    /**
     * Passes on only the numeric error code and the message. With no handler, the failure is
     * dropped.
     */
    override fun onError(error: ErrorCode, message: String) {
        handler?.onFailure(error.code, message)
    }
}
