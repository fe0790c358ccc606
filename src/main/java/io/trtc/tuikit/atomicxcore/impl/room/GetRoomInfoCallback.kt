/*
 * Converts a fetched conference into a RoomInfo and reports it, or the error code and message, to
 * an optional completion handler.
 */
package io.trtc.tuikit.atomicxcore.impl.room

import app.room.ErrorCode
import live.conference.ConferenceInfo
import io.trtc.tuikit.atomicxcore.api.room.GetRoomInfoCompletionHandler

class GetRoomInfoCallback(
    private val handler: GetRoomInfoCompletionHandler?
) {
    fun onSuccess(conference: ConferenceInfo) {
        // The conversion runs even when handler is null, and its result is then discarded.
        val roomInfo = RoomModelConverter.toRoomInfo(conference)
        handler?.onSuccess(roomInfo)
    }

    fun onError(error: ErrorCode, message: String) {
        handler?.onFailure(error.code, message)
    }
}
