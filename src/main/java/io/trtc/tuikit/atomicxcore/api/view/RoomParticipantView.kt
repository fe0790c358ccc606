package io.trtc.tuikit.atomicxcore.api.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.room.LiveVideoView
import io.trtc.tuikit.atomicxcore.api.room.RoomParticipant
import io.trtc.tuikit.atomicxcore.impl.view.room.applyRenderParams
import io.trtc.tuikit.atomicxcore.impl.view.room.handleScreenTouch
import io.trtc.tuikit.atomicxcore.impl.view.room.initInternal
import io.trtc.tuikit.atomicxcore.impl.view.room.isRenderable
import io.trtc.tuikit.atomicxcore.impl.view.room.startPlay
import io.trtc.tuikit.atomicxcore.impl.view.room.updatePlayback

/**
 * One conference participant's video, written from the calls of impl/view/room/RoomParticipantViewHelper.kt:
 * the participant's camera or shared screen plays in the view's video view while the view is active
 * (the user's own camera as the local preview); a shared screen can be pinched and panned, and a tap
 * without movement is a click.
 */
class RoomParticipantView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    internal val log = LoggerFactory.getLogger("RoomParticipantView", "file", "AtomicXCore-Room", "RoomParticipantView")
    internal val videoView = LiveVideoView(context)
    internal var measureLayoutRunnable: Runnable? = null
    internal var participant: RoomParticipant? = null
    internal var streamType: VideoStreamType? = null
    internal var fillMode: FillMode? = null
    internal var isActive = false
    internal var clickListener: OnClickListener? = null

    // The touch gesture in progress (handleScreenTouch).
    internal var touchDownPointX = 0f
    internal var touchDownPointY = 0f
    internal var isClickAction = false
    internal var pressedPoint1X = 0f
    internal var pressedPoint2X = 0f
    internal var pressedPoint1Y = 0f
    internal var pressedPoint2Y = 0f
    internal var distBeforeMove = 0.0
    internal var distAfterMove = 0.0

    init {
        initInternal(this)
        videoView.setOnTouchListener { touched, event -> handleScreenTouch(this, touched, event) }
    }

    /** Shows this participant's stream of the given type, in place of the one shown before. */
    fun setParticipant(participant: RoomParticipant, streamType: VideoStreamType) {
        if (isRenderable(this)) updatePlayback(this)
        this.participant = participant
        this.streamType = streamType
        if (isRenderable(this)) startPlay(this, streamType, participant)
    }

    /** An active view plays its participant's stream; an inactive one stops it. */
    fun setActive(active: Boolean) {
        if (active == isActive) return
        if (!active) updatePlayback(this)
        isActive = active
        if (isRenderable(this)) startPlay(this, streamType!!, participant!!)
    }

    fun setFillMode(mode: FillMode) {
        fillMode = mode
        val participant = participant ?: return
        applyRenderParams(streamType ?: return, participant, mode)
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        clickListener = listener
    }

    override fun requestLayout() {
        super.requestLayout()
        measureLayoutRunnable?.let { post(it) }
    }
}
