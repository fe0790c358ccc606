/*
 * Completes a join request. On success it moves device focus to live use and publishes the
 * converted room info marked RUNNING. It then updates every participant store registered under
 * that room ID and calls the handler last. Errors are logged and forwarded unchanged.
 */
package io.trtc.tuikit.atomicxcore.impl.room

import app.room.ErrorCode
import app.util.DataResultCallback
import app.util.SeatInfo2
import app.room.engine.RoomEngineManager
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.device.DeviceFocusOwner
import io.trtc.tuikit.atomicxcore.api.device.DeviceStore
import io.trtc.tuikit.atomicxcore.api.login.LoginStore
import io.trtc.tuikit.atomicxcore.api.room.RoomStatus
import kotlinx.coroutines.launch

class JoinRoomCallback(
    private val manager: RoomStoreImpl,
    private val handler: CompletionHandler?
) : DataResultCallback {

    override fun onSuccess(result: SeatInfo2) {
        manager.logger.log(0, "joinRoom onSuccess")

        // Focus moves before any room state is published, so observers of the new room info
        // already find the device focus set.
        DeviceStore.shared().setFocus(DeviceFocusOwner.LIVE)

        val roomInfo = RoomModelConverter.toRoomInfoWithStatus(result, RoomStatus.RUNNING)
        // The flow is set before the registry loop, so it holds the running room even when no
        // participant store is registered for this room ID.
        manager.roomInfoFlow.value = roomInfo

        // Push the joined room's info and owner to every participant store of this room
        RoomSessionRegistry.instance.stores[roomInfo.roomID]?.forEach { (_, store) ->
            val participant = store as RoomParticipantStoreImpl
            participant.roomInfo = roomInfo

            // The owner fields are copied into the event handler's existing roomUser object
            // instead of replacing it, so anything holding that object sees the new owner.
            val roomOwner = roomInfo.roomOwner
            val owner = participant.eventHandler.roomUser
            owner.userID = roomOwner.userID
            owner.userName = roomOwner.userName
            owner.avatarURL = roomOwner.avatarURL

            // The owner lookup runs in the store's own scope, so it can finish after
            // handler.onSuccess has already been called.
            participant.scope.launch { UserRoomLookupCoroutine(participant, roomOwner).lookUp() }

            // With no logged-in user info the ID becomes empty, and the user-info request is
            // skipped.
            val userId = LoginStore.shared.loginState.loginUserInfo
                .value?.userID
                .orEmpty()
            if (userId.isNotEmpty()) {
                val callback = LocalUserInfoCallback(participant)
                val engine = participant.roomEngine as RoomEngineManager
                // The engine call is posted through runOnMainThread. Each store gets its own
                // LocalUserInfoCallback, so two stores for one room mean two requests for the same
                // user.
                RoomEngineManager.runOnMainThread {
                    engine.engine.getUserInfo(userId, callback)
                }
            }
        }

        handler?.onSuccess()
    }

    override fun onError(error: ErrorCode, message: String) {
        manager.logger.log(2, "joinRoom onError: $error, $message")
        handler?.onFailure(error.code, message)
    }
}
