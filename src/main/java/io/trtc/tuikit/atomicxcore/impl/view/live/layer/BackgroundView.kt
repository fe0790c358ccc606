package io.trtc.tuikit.atomicxcore.impl.view.live.layer

import android.content.Context
import android.widget.FrameLayout
import io.trtc.tuikit.atomicxcore.api.live.SeatInfo
import io.trtc.tuikit.atomicxcore.api.view.LoggerFactory

/** A seat's overlay under its video, holding the adapter's background widget view. */
class BackgroundView(context: Context, val liveId: String, var seatInfo: SeatInfo) : FrameLayout(context) {
    val logger = LoggerFactory.getLogger("AtomicXCore-Live", "BackgroundView")
    val oid = hashCode()
}
