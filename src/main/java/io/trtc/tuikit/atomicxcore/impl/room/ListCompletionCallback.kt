/*
 * Handles one page of a conference list query. Each conference is converted to a RoomInfo, the
 * page is merged into usersFlow, the returned cursor is stored in roomIdFlow, and the page and
 * cursor are reported to the handler.
 */
package io.trtc.tuikit.atomicxcore.impl.room

import app.room.ErrorCode
import com.tencent.cloud.tuikit.engine.extension.TUIConferenceListManager.ListQueryResult
import io.trtc.tuikit.atomicxcore.api.room.RoomInfo
import io.trtc.tuikit.atomicxcore.api.ListResultCompletionHandler

class ListCompletionCallback(
    private val roomId: String,
    private val manager: RoomStoreImpl,
    private val handler: ListResultCompletionHandler<RoomInfo?>?
) {

    fun onSuccess(result: ListQueryResult) {
        val rooms = result.conferenceInfoList.map { RoomModelConverter.toRoomInfo(it) }
        // An empty roomId replaces the stored list with this page, and any other value appends to
        // it. For example, 3 stored rooms plus a page of 2 gives 5.
        manager.usersFlow.value = if (roomId.isEmpty()) rooms else manager.usersFlow.value + rooms
        // The cursor is stored before the handler runs, so a handler that reads roomIdFlow sees
        // the new cursor.
        manager.roomIdFlow.value = result.cursor
        handler?.onSuccess(rooms, result.cursor)
    }

    fun onError(error: ErrorCode, message: String) {
        handler?.onFailure(error.code, message)
    }
}
