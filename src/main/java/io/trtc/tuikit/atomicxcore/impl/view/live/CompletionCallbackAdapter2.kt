/*
 * Adapts a CompletionHandler to an optional ResultCallback; with a null callback both outcomes are
 * dropped.
 */
package io.trtc.tuikit.atomicxcore.impl.view.live

import app.util.ResultCallback
import app.room.ErrorCode
import io.trtc.tuikit.atomicxcore.api.CompletionHandler

class CompletionCallbackAdapter2(private val callback: ResultCallback?) : CompletionHandler {
    
    override fun onFailure(code: Int, desc: String) {
        // The integer code is mapped through ErrorCode.fromCode before forwarding.
        callback?.onError(ErrorCode.fromCode(code), desc)
    }
    
    override fun onSuccess() {
        callback?.onSuccess()
    }
}
