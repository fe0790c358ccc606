/*
 * Forwards CompletionHandler outcomes to a nullable ResultCallback, with failure codes converted
 * by ErrorCode.fromCode before delivery.
 */
package io.trtc.tuikit.atomicxcore.impl.view.live

import app.room.ErrorCode
import app.util.ResultCallback
import io.trtc.tuikit.atomicxcore.api.CompletionHandler

/** AtomicX CompletionHandler → ResultCallback 适配器 */
internal class LiveRequestCompletionAdapter(
    private val callback: ResultCallback?
) : CompletionHandler {

    /**
     * The elvis operator returns Unit when no callback was given.
     */
    override fun onSuccess() = callback?.onSuccess() ?: Unit

    override fun onFailure(code: Int, desc: String) {
        callback?.onError(ErrorCode.fromCode(code), desc)
    }
}
