/*
 * Relays AtomicX completion results to an optional ResultCallback, mapping each failure code
 * through ErrorCode.fromCode.
 */
package io.trtc.tuikit.atomicxcore.impl.view.live

import app.room.ErrorCode
import app.util.ResultCallback
import io.trtc.tuikit.atomicxcore.api.CompletionHandler

/**
 * AtomicX CompletionHandler → ResultCallback 适配器
 */
internal class LiveOperationCompletionAdapter(
    private val callback: ResultCallback?
) : CompletionHandler {

    /**
     * With no callback, the elvis operator yields Unit, so success is silently dropped.
     */
    override fun onSuccess() = callback?.onSuccess() ?: Unit

    override fun onFailure(code: Int, desc: String) {
        callback?.onError(ErrorCode.fromCode(code), desc)
    }
}
