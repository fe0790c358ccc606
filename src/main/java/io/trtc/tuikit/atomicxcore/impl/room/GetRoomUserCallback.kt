package io.trtc.tuikit.atomicxcore.impl.room

import app.room.ErrorCode
import app.util.ErrorOnlyCallback
import app.util.UserInfo2
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class GetRoomUserCallback(
    private val continuation: CancellableContinuation<String?>,
    private val manager: RoomParticipantStoreImpl
) : ErrorOnlyCallback {

    /**
     * Success resumes with the user's name card and failure with an empty string. This continuation is never
     * resumed with an exception.
     */
    fun onSuccess(userInfo: UserInfo2) {
        continuation.resume(userInfo.nameCard)
    }

    override fun onError(error: ErrorCode, message: String) {
        manager.logger.log(2, "getRoomUser onError: $error, $message")
        continuation.resume("")
    }
}
