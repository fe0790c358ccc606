/*
 * These top-level helpers drive a RoomParticipantView: they set up its layout, decide what to
 * play, apply the fill mode and handle pinch and pan on screen-share video. For remote users,
 * startPlay and updatePlayback go through the shared VideoStreamManager.managerHolder. For the
 * logged-in user, they bind or clear the room engine's local video view instead. handleScreenTouch
 * keeps its gesture state (anchors, finger distances, click flag) in fields of the participant
 * view, so each view tracks its own gesture from one event to the next.
 */
package io.trtc.tuikit.atomicxcore.impl.view.room

import android.view.MotionEvent
import android.view.View
import app.room.engine.RoomEngineManager
import app.util.StreamType
import com.tencent.trtc.TRTCCloudDef
import io.trtc.tuikit.atomicxcore.api.device.DeviceStatus
import io.trtc.tuikit.atomicxcore.api.login.LoginStore
import io.trtc.tuikit.atomicxcore.api.room.RoomParticipant
import io.trtc.tuikit.atomicxcore.api.view.FillMode
import io.trtc.tuikit.atomicxcore.api.view.RoomParticipantView
import io.trtc.tuikit.atomicxcore.api.view.VideoStreamType
import kotlin.math.abs
import kotlin.math.sqrt
import ui.AppIcons

fun initInternal(view: RoomParticipantView) {
    // Stores a runnable that measures and lays the view out again at its current size, then adds
    // the video view as the child that playback renders into.
    view.measureLayoutRunnable = Runnable { remeasureAndLayout(view) }
    view.addView(view.videoView)
}

fun remeasureAndLayout(view: RoomParticipantView) {
    // EXACTLY specs built from the current width and height make children measure against the size
    // the view already has. Layout then reuses the current bounds, so the view stays in place
    // while its children get a new layout pass.
    val widthSpec = View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY)
    val heightSpec = View.MeasureSpec.makeMeasureSpec(view.height, View.MeasureSpec.EXACTLY)
    view.measure(widthSpec, heightSpec)
    view.layout(view.left, view.top, view.right, view.bottom)
}

fun isRenderable(view: RoomParticipantView): Boolean {
    return view.streamType != null && view.participant != null && view.isActive
}

fun updatePlayback(view: RoomParticipantView) {
    val participant = view.participant
    val userId = participant?.userID
    val loginUserId = LoginStore.shared.loginState.loginUserInfo.value?.userID
    // Nothing happens until both the logged-in user id and the participant id are non-empty, which
    // also covers a null participant.
    if (loginUserId.isNullOrEmpty() || userId.isNullOrEmpty()) return
    // For the local user there is no remote stream to stop, so the engine's local video view is
    // cleared on the main thread instead, whatever the stream type.
    if (userId == loginUserId) {
        RoomEngineManager.runOnMainThread(
            Runnable { (VideoStreamManager.managerHolder.engine as RoomEngineManager).engine.setLocalVideoView(null) },
        )
        return
    }
    // notifyEngine is true here, so the manager also hands the engine a null view. The manager
    // only stops the stream if its record for this user was made for this same view. A null stream
    // type does nothing.
    when (view.streamType) {
        VideoStreamType.CAMERA -> VideoStreamManager.managerHolder.stopPlayCameraStream(userId, view.videoView, true)
        VideoStreamType.SCREEN -> VideoStreamManager.managerHolder.stopPlayScreenShareStream(userId, view.videoView, true)
        else -> Unit
    }
}

fun applyRenderParams(type: VideoStreamType, participant: RoomParticipant, mode: FillMode) {
    val manager = VideoStreamManager.managerHolder
    val userId = participant.userID
    val selfUserId = LoginStore.shared.loginState.loginUserInfo.value?.userID
    // Without a login id, self cannot be told apart from others, so no params are applied.
    if (selfUserId.isNullOrEmpty()) {
        manager.log.log(2, "Invalid login userId")
        return
    }
    val renderParams = TRTCCloudDef.TRTCRenderParams().apply {
        // FILL maps to 0 and every other mode maps to 1 in the engine's fill-mode field.
        fillMode = if (mode == FillMode.FILL) 0 else 1
    }
    if (userId == selfUserId) {
        (manager.engine as RoomEngineManager).engine.cloud.setLocalRenderParams(renderParams)
    } else {
        when (type) {
            // Camera sets the same params on indexes 0 and 1, and screen share sets them on index
            // 2. Other types change nothing, and the logged-in user always gets the local params
            // whatever the type.
            VideoStreamType.CAMERA -> {
                (manager.engine as RoomEngineManager).engine.cloud.setRemoteRenderParams(userId, 0, renderParams)
                (manager.engine as RoomEngineManager).engine.cloud.setRemoteRenderParams(userId, 1, renderParams)
            }
            VideoStreamType.SCREEN ->
                (manager.engine as RoomEngineManager).engine.cloud.setRemoteRenderParams(userId, 2, renderParams)
            else -> Unit
        }
    }
}

fun startPlay(view: RoomParticipantView, type: VideoStreamType, participant: RoomParticipant) {
    val loginUserId = LoginStore.shared.loginState.loginUserInfo.value?.userID
    // Without a login id the self check cannot work, so playback is not started at all.
    if (loginUserId.isNullOrEmpty()) {
        view.log.log(2, "Invalid login userId")
        return
    }
    // The fill mode is applied before playback starts. A null fill mode leaves the engine's
    // current params as they are.
    view.fillMode?.let { applyRenderParams(type, participant, it) }
    // The logged-in user's preview is bound on the main thread, and the stream type is ignored.
    if (participant.userID == loginUserId) {
        RoomEngineManager.runOnMainThread(
            Runnable { (VideoStreamManager.managerHolder.engine as RoomEngineManager).engine.setLocalVideoView(view.videoView) },
        )
        return
    }
    when (type) {
        VideoStreamType.CAMERA -> {
            // A camera that is not ON is stopped without notifying the engine, and only if the
            // manager's record points at this view.
            if (participant.cameraStatus == DeviceStatus.ON) {
                VideoStreamManager.managerHolder.startPlayCameraStream(participant.userID, view.videoView)
            } else {
                VideoStreamManager.managerHolder.stopPlayCameraStream(participant.userID, view.videoView, false)
            }
        }
        VideoStreamType.SCREEN -> {
            if (participant.screenShareStatus == DeviceStatus.ON) {
                val manager = VideoStreamManager.managerHolder
                val userId = participant.userID
                val videoView = view.videoView
                manager.log.log(0, "startPlayScreenShareStream,userId:$userId ,view:${videoView.hashCode()}")
                if (userId.isEmpty()) {
                    return
                }
                val streamType = StreamType.SCREEN_STREAM
                val streamInfo = VideoStreamInfo(userId, streamType, videoView.hashCode())
                // The same user and the same view hash as the current screen record means this
                // request repeats it, so it is dropped. Only one screen stream is tracked, so a
                // different user or view replaces the record.
                if (streamInfo == manager.screenStreamInfo) {
                    manager.log.log(0, "same user operation, ignore")
                    return
                }
                // The engine is told which view to use first. The remote play call is then posted
                // to the main thread with a listener that only logs.
                manager.engine.startPlayStream(userId, streamType, videoView)
                RoomEngineManager.runOnMainThread(
                    Runnable {
                        (manager.engine as RoomEngineManager).engine.startPlayRemoteVideo(
                        userId,
                        streamType.value,
                        ScreenShareStreamPlayListener(manager),
                        )
                    },
                )
                // The record is stored without waiting for the posted call, so an immediate repeat
                // is already treated as a duplicate.
                manager.screenStreamInfo = streamInfo
            } else {
                VideoStreamManager.managerHolder.stopPlayScreenShareStream(participant.userID, view.videoView, false)
            }
        }
        else -> Unit
    }
}

// Pinch-to-zoom and pan for screen-share streams; a tap without movement counts as a click.
fun handleScreenTouch(
    participantView: RoomParticipantView,
    touchedView: View,
    event: MotionEvent,
): Boolean {
    // Views that are not showing a screen share return false, so the touch goes on to other
    // handlers. Every screen-share event is consumed with true.
    if (participantView.streamType != VideoStreamType.SCREEN) {
        return false
    }
    val pointerCount = event.pointerCount
    // Masking strips the pointer index bits, so pointer-down and pointer-up events match their
    // base actions.
    when (event.action and MotionEvent.ACTION_MASK) {
        MotionEvent.ACTION_DOWN -> {
            if (pointerCount == 1) {
                participantView.touchDownPointX = event.x
                participantView.touchDownPointY = event.y
                // A single-finger press starts as a possible click and records where it began.
                participantView.isClickAction = true
            }
        }
        MotionEvent.ACTION_MOVE -> {
            if (pointerCount == 1) {
                val dx = abs(event.x - participantView.touchDownPointX)
                val dy = abs(event.y - participantView.touchDownPointY)
                // Moving 10 px or more on either axis from the press point stops the gesture
                // counting as a click. A move of 6 px right and 9 px down keeps it a click.
                if (dx >= 10.0f || dy >= 10.0f) {
                    participantView.isClickAction = false
                }
            }
            if (pointerCount == 2) {
                val newPoint1X = event.getX(0)
                val newPoint2X = event.getX(1)
                val newPoint1Y = event.getY(0)
                val newPoint2Y = event.getY(1)
                // Pan is the average displacement of both fingers since the previous anchor.
                // Fingers moving +20 and +40 in x give 30.
                val movedLeft = (newPoint1X - participantView.pressedPoint1X).toDouble() / 2 + (newPoint2X - participantView.pressedPoint2X).toDouble() / 2
                val movedUp = (newPoint1Y - participantView.pressedPoint1Y).toDouble() / 2 + (newPoint2Y - participantView.pressedPoint2Y).toDouble() / 2
                // Panning only moves the pivot while zoomed in, though the anchors still update
                // below at scale 1. The pivot moves opposite to the fingers, so an average drag of
                // 30 px right lowers pivotX by 30.
                if (participantView.scaleX > 1.0f) {
                    val targetPivotX = participantView.pivotX + -movedLeft.toFloat()
                    val targetPivotY = participantView.pivotY + -movedUp.toFloat()
                    val newPivotX: Float
                    val newPivotY: Float
                    // A negative target pins that axis to 0. A positive one goes through
                    // AppIcons.clampPivot with the view's width or height.
                    if (targetPivotX < 0 && targetPivotY < 0) {
                        newPivotX = 0f
                        newPivotY = 0f
                    } else if (targetPivotX > 0 && targetPivotY < 0) {
                        newPivotX = AppIcons.clampPivot(targetPivotX, participantView.width)
                        newPivotY = 0f
                    } else if (targetPivotX < 0 && targetPivotY > 0) {
                        newPivotX = 0f
                        newPivotY = AppIcons.clampPivot(targetPivotY, participantView.height)
                    } else {
                        newPivotX = AppIcons.clampPivot(targetPivotX, participantView.width)
                        newPivotY = AppIcons.clampPivot(targetPivotY, participantView.height)
                    }
                    participantView.pivotX = newPivotX
                    participantView.pivotY = newPivotY
                }
                // The anchors move to the current points on every move, so the next pan is
                // measured from here rather than from the first touch.
                participantView.pressedPoint1X = newPoint1X
                participantView.pressedPoint2X = newPoint2X
                participantView.pressedPoint1Y = newPoint1Y
                participantView.pressedPoint2Y = newPoint2Y
                participantView.distAfterMove = if (event.pointerCount == 2) {
                    sqrt(
                        ((event.getX(0) - event.getX(1)) * (event.getX(0) - event.getX(1))
                            + (event.getY(0) - event.getY(1)) * (event.getY(0) - event.getY(1))).toDouble(),
                    )
                } else {
                    0.0
                }
                // Zoom changes by the change in finger spread divided by the touched view's width.
                // For example, a spread going from 200 to 300 px on a 500 px wide view at scale
                // 1.0 gives 1.2.
                var scaleType = (participantView.distAfterMove - participantView.distBeforeMove) / touchedView.width.toDouble()
                scaleType += participantView.scaleX.toDouble()
                // The result is clamped to the range 1 to 5 and applied to both axes, so the
                // aspect ratio stays fixed.
                when {
                    scaleType < 1.0f -> {
                        participantView.scaleX = 1f
                        participantView.scaleY = 1f
                    }
                    scaleType > 5.0f -> {
                        participantView.scaleX = 5f
                        participantView.scaleY = 5f
                    }
                    else -> {
                        participantView.scaleX = scaleType.toFloat()
                        participantView.scaleY = scaleType.toFloat()
                    }
                }
                // Saving the spread makes the next move scale from this distance, so the zoom
                // builds up step by step.
                participantView.distBeforeMove = participantView.distAfterMove
            }
        }
        MotionEvent.ACTION_UP -> {
            // The listener fires only if no single-finger move went past the 10 px limit since the
            // press.
            if (participantView.isClickAction && participantView.clickListener != null) {
                participantView.clickListener?.onClick(participantView)
            }
            if (pointerCount == 2) {
                participantView.pressedPoint1X = 0f
                participantView.pressedPoint2X = 0f
                participantView.pressedPoint1Y = 0f
                participantView.pressedPoint2Y = 0f
            }
            // The parent may intercept touches again, which undoes the request made when the
            // second finger came down.
            participantView.parent?.requestDisallowInterceptTouchEvent(false)
        }
        MotionEvent.ACTION_CANCEL -> {
            participantView.parent?.requestDisallowInterceptTouchEvent(false)
            if (pointerCount == 2) {
                participantView.pressedPoint1X = 0f
                participantView.pressedPoint2X = 0f
                participantView.pressedPoint1Y = 0f
                participantView.pressedPoint2Y = 0f
            }
        }
        MotionEvent.ACTION_POINTER_DOWN -> {
            // Only the moment the second finger lands starts a pinch. A third finger is consumed
            // and changes nothing.
            if (pointerCount != 2) {
                return true
            }
            // Stops a scrolling parent from taking the pinch, then records both fingers and their
            // distance as the starting anchors for pan and zoom.
            participantView.parent?.requestDisallowInterceptTouchEvent(true)
            participantView.pressedPoint1X = event.getX(0)
            participantView.pressedPoint2X = event.getX(1)
            participantView.pressedPoint1Y = event.getY(0)
            participantView.pressedPoint2Y = event.getY(1)
            participantView.distBeforeMove = if (event.pointerCount == 2) {
                sqrt(
                    ((event.getX(0) - event.getX(1)) * (event.getX(0) - event.getX(1))
                        + (event.getY(0) - event.getY(1)) * (event.getY(0) - event.getY(1))).toDouble(),
                )
            } else {
                0.0
            }
        }
        MotionEvent.ACTION_POINTER_UP -> {
            // pointerCount still includes the finger being lifted, so a count of 2 means the pinch
            // is ending and the parent may intercept again.
            if (pointerCount != 2) {
                return true
            }
            participantView.parent?.requestDisallowInterceptTouchEvent(false)
        }
    }
    return true
}
