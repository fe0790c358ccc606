/*
 * Relays failures alone to a nullable ResultCallback, mapping the code through ErrorCode.fromCode.
 */
package io.trtc.tuikit.atomicxcore.impl.view.live

import app.room.ErrorCode
import app.util.ResultCallback
import io.trtc.tuikit.atomicxcore.api.CompletionHandler

class FailureOnlyCompletionAdapterB(
    private val callback: ResultCallback?,
) : CompletionHandler {
    /**
     * A successful completion produces no callback.
     */
    override fun onSuccess() = Unit

    override fun onFailure(code: Int, desc: String) {
        callback?.onError(ErrorCode.fromCode(code), desc)
    }
}
