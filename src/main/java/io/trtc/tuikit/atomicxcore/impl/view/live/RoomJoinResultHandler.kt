/*
 * Adapts a completion handler for joining one room into a MapCallback that reports a per-room
 * enter result keyed by the room ID.
 */
package io.trtc.tuikit.atomicxcore.impl.view.live

import app.room.ErrorCode
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import live.conference.MapCallback
import live.conference.RoomEnterResult

/**
 * The callback may be null, in which case every outcome is dropped.
 */
internal class RoomJoinResultHandler(
    private val roomId: String,
    private val callback: MapCallback?,
) : CompletionHandler {
    /**
     * A plain success is reported as a one-entry map, e.g. {"room1" to SUCCESS}.
     */
    override fun onSuccess() {
        val result = linkedMapOf<String, RoomEnterResult>()
        result[roomId] = RoomEnterResult.SUCCESS
        callback?.onSuccess(result)
    }

    override fun onFailure(code: Int, desc: String) {
        // Codes 0-5 are join outcomes reported as results; any other code is an error.
        val enterResult = when (code) {
            0 -> RoomEnterResult.SUCCESS
            1 -> RoomEnterResult.ROOM_NOT_EXISTS
            2 -> RoomEnterResult.CONNECTING
            3 -> RoomEnterResult.CONNECTING_OTHER_ROOM
            4 -> RoomEnterResult.CONNECTION_FULL
            5 -> RoomEnterResult.RETRY
            else -> null
        }
        // Codes 0 to 5 still reach onSuccess, so code 4 arrives as {roomId to CONNECTION_FULL}
        // rather than as an error.
        if (enterResult != null) {
            val result = linkedMapOf<String, RoomEnterResult>()
            result[roomId] = enterResult
            callback?.onSuccess(result)
        } else {
            // Any other code, such as -1 or 6, is converted with ErrorCode.fromCode and passed
            // with the description to onError.
            callback?.onError(ErrorCode.fromCode(code), desc)
        }
    }
}
