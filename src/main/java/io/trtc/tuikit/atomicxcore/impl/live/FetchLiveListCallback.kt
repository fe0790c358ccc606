package io.trtc.tuikit.atomicxcore.impl.live

import app.room.ErrorCode
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import live.conference.LiveListResult
import live.conference.LiveListListener2

/**
 * Holds the cursor it was created with.
 */
internal class FetchLiveListCallback(
    val manager: LiveListStoreImpl,
    val cursor: String,
    val handler: CompletionHandler?
) : LiveListListener2 {

    override fun onError(code: ErrorCode, message: String) {
        manager.logger.log(2, "fetchLiveList onError: $code, $message")
        // Forwards the numeric code from ErrorCode. With a null handler the error is only logged.
        handler?.onFailure(code.code, message)
    }

    override fun onSuccess(result: LiveListResult) {
        throw NullPointerException()
    }
}
