/*
 * Forwards success unchanged, and forwards failure after ErrorCode.fromCode maps its code, to the
 * ResultCallback if one was supplied.
 */
package io.trtc.tuikit.atomicxcore.impl.view.live

import app.room.ErrorCode
import app.util.ResultCallback
import io.trtc.tuikit.atomicxcore.api.CompletionHandler

class CompletionCallbackAdapterF(
    private val callback: ResultCallback?,
) : CompletionHandler {
    override fun onSuccess() {
        callback?.onSuccess()
    }

    override fun onFailure(code: Int, desc: String) {
        callback?.onError(ErrorCode.fromCode(code), desc)
    }
}
