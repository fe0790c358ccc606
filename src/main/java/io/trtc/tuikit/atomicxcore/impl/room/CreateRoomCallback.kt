/*
 * Completes room creation by chaining into a join. On success it logs and calls store.joinRoom
 * with the same room ID, the options' password and the caller's handler, so the handler hears back
 * only when the join finishes.
 */
package io.trtc.tuikit.atomicxcore.impl.room

import app.room.ErrorCode
import app.util.ResultCallback
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.room.CreateRoomOptions

internal class CreateRoomCallback(
    private val store: RoomStoreImpl,
    private val roomId: String,
    private val options: CreateRoomOptions,
    private val completionHandler: CompletionHandler?,
) : ResultCallback {
    override fun onSuccess() {
        store.logger.info("createRoom onSuccess")
        store.joinRoom(roomId, options.password, completionHandler)
    }

    override fun onError(error: ErrorCode, message: String) {
        store.logger.error("createRoom onError: $error, $message")
        completionHandler?.onFailure(error.code, message)
    }
}
