/*
 * Passes AtomicX success and failure on to an optional ResultCallback, converting integer failure
 * codes to ErrorCode.
 */
package io.trtc.tuikit.atomicxcore.impl.view.live

import app.room.ErrorCode
import app.util.ResultCallback
import io.trtc.tuikit.atomicxcore.api.CompletionHandler

/** AtomicX CompletionHandler → ResultCallback 适配器 */
internal class LiveActionCompletionAdapter(
    private val callback: ResultCallback?
) : CompletionHandler {

    /**
     * A null callback makes this a no-op that returns Unit.
     */
    override fun onSuccess() = callback?.onSuccess() ?: Unit

    override fun onFailure(code: Int, desc: String) {
        callback?.onError(ErrorCode.fromCode(code), desc)
    }
}
