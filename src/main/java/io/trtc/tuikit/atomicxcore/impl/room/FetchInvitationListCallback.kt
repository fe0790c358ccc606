/*
 * Bridges an invitation-list request to a suspended coroutine. Success resumes the continuation
 * with the invitations, and failure logs the error and resumes it with a RoomErrorException.
 */
package io.trtc.tuikit.atomicxcore.impl.room

import app.room.ErrorCode
import live.conference.CallInvitation
import live.conference.ErrorCallback
import com.tencent.cloud.tuikit.engine.extension.TUIConferenceInvitationManager.InvitationListResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class FetchInvitationListCallback(
    private val continuation: Continuation<List<CallInvitation>>,
    private val manager: RoomParticipantStoreImpl
) : ErrorCallback {

    fun onSuccess(result: InvitationListResult) {
        // Unlike the attendee path, the list is handed back unconverted, so callers receive the
        // engine's CallInvitation objects.
        continuation.resume(result.invitationList)
    }

    override fun onError(error: ErrorCode, message: String) {
        manager.logger.log(2, "fetchInvitationList, onError error:$error,message:$message")
        // The error code is unwrapped from ErrorCode so the exception carries the plain code
        // alongside the message.
        continuation.resumeWithException(RoomErrorException(error.code, message))
    }
}
