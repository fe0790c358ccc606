/*
 * Adapts the engine's value callback for user lists to a coroutine continuation. Success passes
 * the entire result object through, and failure logs the error and resumes the continuation with a
 * RoomErrorException.
 */
package io.trtc.tuikit.atomicxcore.impl.room

import app.room.ErrorCode
import com.tencent.cloud.tuikit.engine.common.TUICommonDefine.ValueCallback as UserListCallback
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine.UserInfoListResult as UserListResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class FetchUserListCallback(
    private val continuation: Continuation<UserListResult>,
    private val manager: RoomParticipantStoreImpl
) : UserListCallback<UserListResult> {

    override fun onSuccess(result: UserListResult) {
        // The result is not converted or unpacked, so the caller reads whatever fields it needs
        // from UserInfoListResult.
        continuation.resume(result)
    }

    override fun onError(error: ErrorCode, message: String) {
        manager.logger.log(2, "fetchUserList, onError error:$error,message:$message")
        // The error is thrown at the suspension point of the caller waiting on this continuation.
        continuation.resumeWithException(RoomErrorException(error.code, message))
    }
}
