package io.trtc.tuikit.atomicxcore.impl.common

import app.room.ErrorCode
import app.util.ResultCallback
import io.trtc.tuikit.atomicxcore.api.CompletionHandler

/**
 * Hands a room engine answer on to an optional CompletionHandler.
 */
class CompletionAdapter(private val completion: CompletionHandler?) : ResultCallback {
    override fun onSuccess() {
        completion?.onSuccess()
    }

    override fun onError(errorCode: ErrorCode, errorMessage: String?) {
        completion?.onFailure(errorCode.code, errorMessage ?: "")
    }
}
