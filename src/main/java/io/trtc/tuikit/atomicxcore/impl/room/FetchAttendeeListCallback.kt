/*
 * Bridges an attendee-list request to a suspended coroutine. Success resumes the continuation with
 * converted room users, and failure logs the error and resumes it with a RoomErrorException.
 */
package io.trtc.tuikit.atomicxcore.impl.room

import app.room.ErrorCode
import com.tencent.cloud.tuikit.engine.extension.TUIConferenceListManager.AttendeeListResult
import live.conference.RequestErrorCallback
import io.trtc.tuikit.atomicxcore.api.room.RoomUser
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class FetchAttendeeListCallback(
    private val continuation: Continuation<List<RoomUser>>,
    private val manager: RoomParticipantStoreImpl
) : RequestErrorCallback {

    fun onSuccess(result: AttendeeListResult) {
        // Each attendee is converted separately, so an empty attendee list resumes with an empty
        // list.
        continuation.resume(result.attendeeList.map { RoomModelConverter.toRoomUser(it) })
    }

    override fun onError(error: ErrorCode, message: String) {
        manager.logger.log(2, "fetchAttendeeList, onError error:$error,message:$message")
        // The engine's error code and message travel inside the exception, so the awaiting caller
        // receives them where its suspension throws.
        continuation.resumeWithException(RoomErrorException(error.code, message))
    }
}
