/*
 * Receives the result of loading the local user's info. A failure is only logged. A success
 * converts the user info into a participant with IN_ROOM status and publishes it on the store's
 * local-participant flow.
 */
package io.trtc.tuikit.atomicxcore.impl.room

import app.room.ErrorCode
import app.util.ErrorOnlyCallback
import app.util.UserInfo2 as UserInfo
import io.trtc.tuikit.atomicxcore.api.room.RoomParticipantStatus
import kotlinx.coroutines.flow.update

class LocalUserInfoCallback(val roomManager: RoomParticipantStoreImpl) : ErrorOnlyCallback {
    override fun onError(error: ErrorCode, message: String) {
        roomManager.logger.error("initLocalUserInfo onError: $error, $message")
    }

    /**
     * The whole participant value is replaced rather than merged with the previous one.
     */
    fun onSuccess(userInfo: UserInfo) {
        val participant = RoomModelConverter.toRoomParticipantWithStatus(userInfo, RoomParticipantStatus.IN_ROOM)

        roomManager.localParticipantFlow.update {
            participant
        }
    }
}
