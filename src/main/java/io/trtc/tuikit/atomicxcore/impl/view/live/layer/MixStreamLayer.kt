package io.trtc.tuikit.atomicxcore.impl.view.live.layer

import android.content.Context
import android.widget.FrameLayout
import app.room.LiveVideoView
import io.trtc.tuikit.atomicxcore.api.view.LoggerFactory

/**
 * The bottom layer of a LiveCoreView: one full-size video view, for the camera preview and for a
 * live's preloaded (mixed) stream, and the user whose stream it plays.
 */
class MixStreamLayer(context: Context, val liveId: String) : FrameLayout(context) {
    val logger = LoggerFactory.getLogger("AtomicXCore-Live", "MixStreamLayer")
    val oid = hashCode()
    private val videoView = LiveVideoView(context)
    @JvmField
    var mixStreamUserId: String? = null

    init {
        addView(videoView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun getTUIVideoView(): LiveVideoView = videoView

    fun getMixStreamUserId(): String? = mixStreamUserId
}
