/*
 * Forwards one page of attendees to an optional list handler. Each attendee is converted to a
 * RoomUser and the cursor is passed through unchanged. Errors go to the handler's failure path,
 * and neither path writes to the store.
 */
package io.trtc.tuikit.atomicxcore.impl.room

import app.room.ErrorCode
import com.tencent.cloud.tuikit.engine.extension.TUIConferenceListManager.AttendeeListResult
import io.trtc.tuikit.atomicxcore.api.room.RoomUser
import live.conference.RequestErrorCallback
import io.trtc.tuikit.atomicxcore.api.ListResultCompletionHandler

class ListLoadCallback(
    private val roomId: String,
    private val manager: RoomStoreImpl,
    private val handler: ListResultCompletionHandler<RoomUser?>?
) : RequestErrorCallback {

    fun onSuccess(result: AttendeeListResult) {
        // An empty attendee list still calls onSuccess with an empty list and the cursor.
        handler?.onSuccess(result.attendeeList.map { RoomModelConverter.toRoomUser(it) }, result.cursor)
    }

    override fun onError(error: ErrorCode, message: String) {
        handler?.onFailure(error.code, message)
    }
}
