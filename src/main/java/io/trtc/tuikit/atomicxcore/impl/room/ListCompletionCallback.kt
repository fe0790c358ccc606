package io.trtc.tuikit.atomicxcore.impl.room

import app.room.ErrorCode
import conference.ListQueryResult
import io.trtc.tuikit.atomicxcore.api.ListResultCompletionHandler

class ListCompletionCallback(
    private val roomId: String,
    private val manager: RoomStoreImpl,
    private val handler: ListResultCompletionHandler?
) {

    fun onSuccess(result: ListQueryResult) {
        throw NullPointerException()
    }

    /**
     * This is a plain method, not an override, so callers must invoke it directly.
     */
    fun onError(error: ErrorCode, message: String) {
        handler?.onFailure(error.code, message)
    }
}
