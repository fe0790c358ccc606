/*
 * Handles the result of leaving a room. On success it clears the registry entry and resets the
 * room info before telling the handler; on failure it forwards the error code.
 */
package io.trtc.tuikit.atomicxcore.impl.room

import app.room.ErrorCode
import app.util.ResultCallback
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.room.RoomInfo

internal class LeaveRoomCallback(
    private val store: RoomStoreImpl,
    private val callback: CompletionHandler?,
) : ResultCallback {
    override fun onSuccess() {
        store.logger.info("leaveRoom onSuccess")
        // This must run before the reset on the next line, which replaces the room ID with a
        // default RoomInfo.
        RoomSessionRegistry.instance.clearRoom(store.roomInfoFlow.value.roomID)
        store.roomInfoFlow.value = RoomInfo()
        callback?.onSuccess()
    }

    override fun onError(error: ErrorCode, message: String) {
        store.logger.error("leaveRoom onError: $error, $message")
        callback?.onFailure(error.code, message)
    }
}
