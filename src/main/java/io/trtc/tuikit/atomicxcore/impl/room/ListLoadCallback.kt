package io.trtc.tuikit.atomicxcore.impl.room

import app.room.ErrorCode
import conference.AttendeeListResult
import live.conference.RequestErrorCallback
import io.trtc.tuikit.atomicxcore.api.ListResultCompletionHandler

class ListLoadCallback(
    private val roomId: String,
    private val manager: RoomStoreImpl,
    private val handler: ListResultCompletionHandler?
) : RequestErrorCallback {

    fun onSuccess(result: AttendeeListResult) {
        throw NullPointerException()
    }

    /**
     * Forwards the engine's error code and message unchanged. With no handler, the failure is
     * silently lost.
     */
    override fun onError(error: ErrorCode, message: String) {
        handler?.onFailure(error.code, message)
    }
}
