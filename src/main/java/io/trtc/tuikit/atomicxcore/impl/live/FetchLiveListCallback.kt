/*
 * Receives one page of the live room list from the engine and merges it into the store's list
 * flow, then saves the cursor for the next page. Errors are only logged and passed to the optional
 * handler, and the store's flows are left unchanged.
 */
package io.trtc.tuikit.atomicxcore.impl.live

import app.room.ErrorCode
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import live.conference.LiveListResult
import live.conference.LiveListListener2

internal class FetchLiveListCallback(
    val manager: LiveListStoreImpl,
    val cursor: String?,
    val handler: CompletionHandler?
) : LiveListListener2 {

    override fun onError(code: ErrorCode, message: String) {
        manager.logger.log(2, "fetchLiveList onError: $code, $message")
        handler?.onFailure(code.code, message)
    }

    override fun onSuccess(result: LiveListResult) {
        // The first page (no cursor) replaces the list, a later page is appended to it.
        val page = result.liveInfoList.map { LiveInfoConverter.toLiveInfo(it) }
        // For example, with three stored entries and a page of two, a callback built with a
        // non-empty cursor leaves five entries, while one built with a null or empty cursor leaves
        // two.
        manager.liveListFlow.value = if (cursor.isNullOrEmpty()) page else manager.liveListFlow.value + page
        // A null cursor from the engine is stored as an empty string, so the flow never holds
        // null.
        manager.cursorFlow.value = result.cursor ?: ""
        handler?.onSuccess()
    }
}
