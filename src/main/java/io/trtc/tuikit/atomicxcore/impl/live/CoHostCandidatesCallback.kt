/*
 * Handles one page of live rooms for the co-host store. The page's cursor goes to extraInfoFlow,
 * and every room except the store's own becomes a SeatUserInfo candidate. The handler then hears
 * of success or failure.
 */
package io.trtc.tuikit.atomicxcore.impl.live

import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import app.room.ErrorCode
import live.conference.LiveListListener2
import live.conference.LiveListResult
import io.trtc.tuikit.atomicxcore.api.live.SeatUserInfo

internal class CoHostCandidatesCallback(
    private val store: CoHostStoreImpl,
    private val userId: String,
    private val handler: CompletionHandler?,
) : LiveListListener2 {

    override fun onSuccess(result: LiveListResult) {
        store.extraInfoFlow.value = result.cursor ?: ""
        val lives = result.liveInfoList.orEmpty().filter { it.roomId != store.liveID }.map { SeatUserInfo(userID = it.creator?.userId ?: "", liveID = it.roomId) }
        // An empty userId starts the list afresh. Any other value appends this page to the
        // candidates already held.
        store.hostConnectionFlow.value = (if (userId.isEmpty()) emptyList() else store.hostConnectionFlow.value) + lives
        handler?.onSuccess()
    }

    override fun onError(error: ErrorCode, message: String) {
        store.logger.error("getCoHostCandidates onError: $error, $message")
        handler?.onFailure(error.code, message)
    }
}
