/*
 * Stores the engine's call-end fields and, when applied to a CallListener, calls onCallEnded with
 * them after converting them through CallConverter. It is a function value, so a caller can run
 * the same instance against several listeners.
 */
package io.trtc.tuikit.atomicxcore.impl.call

import com.tencent.cloud.tuikit.engine.call.TUICallDefine.CallEndReason as EndReasonRaw
import com.tencent.cloud.tuikit.engine.call.TUICallDefine.MediaType as MediaTypeRaw
import io.trtc.tuikit.atomicxcore.api.call.CallListener
import io.trtc.tuikit.atomicxcore.api.call.CallMediaType

internal class CallEndedNotifier(
    private val callId: String?,
    private val mediaType: MediaTypeRaw?,
    private val endReason: EndReasonRaw?,
    private val detail: String?
) : (CallListener) -> Unit {
    override fun invoke(listener: CallListener) {
        // Null strings are replaced with empty ones, and a null from toCallMediaType falls back to
        // Audio.
        listener.onCallEnded(
            callId.orEmpty(),
            CallConverter.toCallMediaType(mediaType) ?: CallMediaType.Audio,
            CallConverter.toCallEndReason(endReason),
            detail.orEmpty()
        )
    }
}
