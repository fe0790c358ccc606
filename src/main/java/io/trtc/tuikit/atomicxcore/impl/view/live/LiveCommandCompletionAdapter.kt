/*
 * Adapts CompletionHandler to an optional ResultCallback, delivering success unchanged and failure
 * as an ErrorCode plus the original description.
 */
package io.trtc.tuikit.atomicxcore.impl.view.live

import app.room.ErrorCode
import app.util.ResultCallback
import io.trtc.tuikit.atomicxcore.api.CompletionHandler

/** AtomicX CompletionHandler → ResultCallback 适配器 */
internal class LiveCommandCompletionAdapter(
    private val callback: ResultCallback?
) : CompletionHandler {

    override fun onSuccess() {
        callback?.onSuccess()
    }

    /**
     * Does nothing when callback is null, just as success does.
     */
    override fun onFailure(code: Int, desc: String) {
        callback?.onError(ErrorCode.fromCode(code), desc)
    }
}
