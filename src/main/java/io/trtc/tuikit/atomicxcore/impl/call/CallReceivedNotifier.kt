/*
 * Stores an incoming call's id and raw media type and, when applied to a CallListener, reports
 * them through onCallReceived. The media type is converted with CallConverter before it is passed
 * on.
 */
package io.trtc.tuikit.atomicxcore.impl.call

import com.tencent.cloud.tuikit.engine.call.TUICallDefine.CallObserverExtraInfo as PendingInfoRaw
import com.tencent.cloud.tuikit.engine.call.TUICallDefine.MediaType as MediaTypeRaw
import io.trtc.tuikit.atomicxcore.api.call.CallListener
import io.trtc.tuikit.atomicxcore.api.call.CallMediaType

internal class CallReceivedNotifier(
    private val callId: String?,
    private val mediaType: MediaTypeRaw?,
    private val pendingInfo: PendingInfoRaw?
) : (CallListener) -> Unit {
    override fun invoke(listener: CallListener) {
        // A null call id becomes an empty string, and Audio is reported whenever toCallMediaType
        // yields null.
        listener.onCallReceived(
            callId.orEmpty(),
            CallConverter.toCallMediaType(mediaType) ?: CallMediaType.Audio,
            ""
        )
    }
}
