package io.trtc.tuikit.atomicxcore.impl.room

import app.room.ErrorCode
import conference.ErrorCallback
import conference.InvitationListResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

class FetchInvitationListCallback(
    private val continuation: Continuation<List<RoomInvitation>>,
    private val manager: RoomParticipantStoreImpl
) : ErrorCallback {

    fun onSuccess(result: InvitationListResult) {
        throw NullPointerException()
    }

    /**
     * Logs at level 2, then makes the awaiting coroutine throw a RoomErrorException built from the
     * engine code and message.
     */
    override fun onError(error: ErrorCode, message: String) {
        manager.logger.log(2, "fetchInvitationList, onError error:$error,message:$message")
        continuation.resumeWithException(RoomErrorException(error.code, message))
    }
}
