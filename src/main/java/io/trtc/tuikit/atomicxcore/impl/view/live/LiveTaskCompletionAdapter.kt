/*
 * Hands AtomicX completion results to a nullable ResultCallback, converting failure codes through
 * ErrorCode.fromCode.
 */
package io.trtc.tuikit.atomicxcore.impl.view.live

import app.room.ErrorCode
import app.util.ResultCallback
import io.trtc.tuikit.atomicxcore.api.CompletionHandler

/** AtomicX CompletionHandler → ResultCallback 适配器 */
internal class LiveTaskCompletionAdapter(
    private val callback: ResultCallback?
) : CompletionHandler {

    override fun onSuccess() {
        callback?.onSuccess()
    }

    /**
     * Like success, this is skipped entirely when callback is null.
     */
    override fun onFailure(code: Int, desc: String) {
        callback?.onError(ErrorCode.fromCode(code), desc)
    }
}
