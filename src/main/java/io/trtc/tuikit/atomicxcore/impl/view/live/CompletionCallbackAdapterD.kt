/*
 * Relays completion to a nullable ResultCallback, mapping each failure code with
 * ErrorCode.fromCode. Nothing happens when no callback was given.
 */
package io.trtc.tuikit.atomicxcore.impl.view.live

import app.room.ErrorCode
import app.util.ResultCallback
import io.trtc.tuikit.atomicxcore.api.CompletionHandler

class CompletionCallbackAdapterD(
    private val callback: ResultCallback?,
) : CompletionHandler {
    override fun onSuccess() {
        callback?.onSuccess()
    }

    override fun onFailure(code: Int, desc: String) {
        callback?.onError(ErrorCode.fromCode(code), desc)
    }
}
