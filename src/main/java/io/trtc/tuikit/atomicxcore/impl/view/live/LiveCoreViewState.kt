package io.trtc.tuikit.atomicxcore.impl.view.live

import app.room.engine.RoomEngineManager
import app.util.StreamType
import io.trtc.tuikit.atomicxcore.api.device.DeviceStatus
import io.trtc.tuikit.atomicxcore.api.live.BattleStore
import io.trtc.tuikit.atomicxcore.api.live.CoHostStore
import io.trtc.tuikit.atomicxcore.api.live.LiveInfo
import io.trtc.tuikit.atomicxcore.api.live.LiveListStore
import io.trtc.tuikit.atomicxcore.api.live.LiveSeatStore
import io.trtc.tuikit.atomicxcore.api.live.SeatInfo
import io.trtc.tuikit.atomicxcore.api.live.SeatUserInfo
import io.trtc.tuikit.atomicxcore.api.view.CoreViewType
import io.trtc.tuikit.atomicxcore.api.view.LiveCoreView
import io.trtc.tuikit.atomicxcore.impl.live.LiveListStoreImpl
import kotlinx.coroutines.coroutineScope

// The LiveCoreView's room state, as its own calls name it: the layout functions of
// LiveCoreViewLayoutKt.kt called on the view, and what the view follows before and after it enters
// its live.

internal fun LiveCoreView.initLayoutLayers() = initLayoutLayers(this)

internal fun LiveCoreView.unbindRoomObservers() = unbindRoomObservers(this)

internal fun LiveCoreView.clearVideoViews() = clearVideoViews(this)

internal fun LiveCoreView.onBattleStart(inviter: SeatUserInfo, invitees: List<SeatUserInfo>) = onBattleStart(this, inviter, invitees)

internal fun LiveCoreView.stopRemoteStream(userId: String, streamType: StreamType, playLink: Boolean) =
    stopRemoteStream(this, userId, streamType, playLink)

/**
 * Until its live is entered the view follows the current live (and through it the seats) and the
 * camera. The live's stores follow the engine only from the entry on, so they are made first.
 */
internal suspend fun LiveCoreView.subscribeStateBeforeEnterRoom() = coroutineScope {
    if (liveId.isNotEmpty()) {
        LiveSeatStore.create(liveId)
        CoHostStore.create(liveId)
        BattleStore.create(liveId)
    }
    mediaStateLaunchAction(this, this@subscribeStateBeforeEnterRoom)
}

/**
 * The current live changed. A view with no live ID shows the live the user is in; once that live is
 * its own, the view follows the room's events, its leaving and its battles (CurrentLiveInfoCollector).
 */
internal suspend fun LiveCoreView.onLiveInfoChanged(liveInfo: LiveInfo) {
    if (liveId.isEmpty()) liveId = liveInfo.liveID
    if (liveInfo.liveID.isNotEmpty() && liveCoreViewImplObserver != null) return
    CurrentLiveInfoCollector(this, LiveListStore.shared()).emit(liveInfo)
}

/** Once in its live, the view follows its seats. */
internal suspend fun LiveCoreView.subscribeStateAfterEnterRoom() = observeSeatList(this)

/** A push view previews the local camera in its full-size video view while the camera is on. */
internal fun LiveCoreView.onCameraStatusChanged(status: DeviceStatus, liveListStore: LiveListStore) {
    if (viewType != CoreViewType.PUSH_VIEW) return
    val preview = if (status == DeviceStatus.ON) layoutMixStreamLayer.getTUIVideoView() else null
    RoomEngineManager.getInstance().engine.setLocalVideoView(preview)
}

/**
 * A seat's video view is laid over the seat in the multi-stream layer and plays its user's camera:
 * the local camera for the user, the remote stream for another. An empty seat keeps its placeholder.
 */
internal fun showSeatVideo(view: LiveCoreView, seatInfo: SeatInfo) {
    val videoView = getOrCreateTUIVideoView(view, seatInfo.userInfo.userID, seatInfo)
    videoView.tag = seatInfo
    if (videoView.parent == null) view.layoutMultiStreamLayer.addView(videoView)
    val userId = seatInfo.userInfo.userID
    if (userId.isEmpty()) return
    val manager = RoomEngineManager.getInstance()
    if (userId == manager.engine.selfUserId) {
        manager.engine.setLocalVideoView(videoView)
    } else {
        manager.startPlayStream(userId, StreamType.CAMERA_STREAM, videoView)
    }
}
