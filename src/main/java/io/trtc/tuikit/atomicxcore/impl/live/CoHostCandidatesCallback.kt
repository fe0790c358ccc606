package io.trtc.tuikit.atomicxcore.impl.live

import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import app.room.ErrorCode
import live.conference.LiveListListener2
import live.conference.LiveListResult

/**
 * Engine list callback for co-host candidates. On error, the engine code and message go to the
 * handler unchanged, and a null handler only logs.
 */
internal class CoHostCandidatesCallback(
    private val store: CoHostStoreImpl,
    private val userId: String,
    private val handler: CompletionHandler?,
) : LiveListListener2 {

    override fun onSuccess(result: LiveListResult) {
        throw NullPointerException()
    }

    override fun onError(error: ErrorCode, message: String) {
        store.logger.error("getCoHostCandidates onError: $error, $message")
        handler?.onFailure(error.code, message)
    }
}
