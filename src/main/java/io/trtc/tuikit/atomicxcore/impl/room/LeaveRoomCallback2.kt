/*
 * Completes a leave request. Success clears the registry entry for the current room, resets the
 * room info and notifies the handler. Failure only logs and forwards the error, leaving the
 * registry and room info as they were.
 */
package io.trtc.tuikit.atomicxcore.impl.room

import app.room.ErrorCode
import app.util.ResultCallback
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.room.RoomInfo

class LeaveRoomCallback2(
    private val manager: RoomStoreImpl,
    private val handler: CompletionHandler?
) : ResultCallback {

    override fun onSuccess() {
        manager.logger.log(0, "leaveRoom onSuccess")
        // The ID must be read before roomInfoFlow is reset to an empty RoomInfo, or the registry
        // would be cleared under the default ID.
        val roomId = manager.roomInfoFlow.value.roomID
        RoomSessionRegistry.instance.clearRoom(roomId)
        manager.roomInfoFlow.value = RoomInfo()
        handler?.onSuccess()
    }

    override fun onError(error: ErrorCode, message: String) {
        manager.logger.log(2, "leaveRoom onError: $error, $message")
        handler?.onFailure(error.code, message)
    }
}
