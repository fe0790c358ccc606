package io.trtc.tuikit.atomicxcore.impl.call

import app.call.MediaTypeRaw
import app.call.PendingInfoRaw
import io.trtc.tuikit.atomicxcore.api.call.CallListener
import io.trtc.tuikit.atomicxcore.api.call.CallMediaType

/**
 * A null callId becomes an empty string, and an unmapped media type is reported as Audio. The
 * third argument is always empty.
 */
internal class CallReceivedNotifier(
    private val callId: String?,
    private val mediaType: MediaTypeRaw,
    private val pendingInfo: PendingInfoRaw
) : (CallListener) -> Unit {
    override fun invoke(listener: CallListener) {
        listener.onCallReceived(
            callId.orEmpty(),
            mediaType.toCallMediaType() ?: CallMediaType.Audio,
            ""
        )
    }
}
