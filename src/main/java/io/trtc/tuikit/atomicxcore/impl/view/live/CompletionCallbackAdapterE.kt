/*
 * Wraps an optional ResultCallback as a CompletionHandler and converts numeric failure codes to
 * ErrorCode values before reporting them.
 */
package io.trtc.tuikit.atomicxcore.impl.view.live

import app.room.ErrorCode
import app.util.ResultCallback
import io.trtc.tuikit.atomicxcore.api.CompletionHandler

class CompletionCallbackAdapterE(
    private val callback: ResultCallback?,
) : CompletionHandler {
    override fun onSuccess() {
        callback?.onSuccess()
    }

    override fun onFailure(code: Int, desc: String) {
        callback?.onError(ErrorCode.fromCode(code), desc)
    }
}
