/*
 * Forwards completion results to an optional ResultCallback, with failure codes mapped through
 * ErrorCode.fromCode. When the callback is null, both outcomes are dropped.
 */
package io.trtc.tuikit.atomicxcore.impl.view.live

import app.room.ErrorCode
import app.util.ResultCallback
import io.trtc.tuikit.atomicxcore.api.CompletionHandler

class CompletionCallbackAdapter(
    private val callback: ResultCallback?,
) : CompletionHandler {
    override fun onSuccess() {
        callback?.onSuccess()
    }

    override fun onFailure(code: Int, desc: String) {
        callback?.onError(ErrorCode.fromCode(code), desc)
    }
}
