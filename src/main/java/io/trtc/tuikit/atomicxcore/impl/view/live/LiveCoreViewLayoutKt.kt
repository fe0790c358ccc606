/*
 * Builds and maintains the layered view tree of a LiveCoreView through functions that take the
 * view as their first argument. initLayoutLayers stacks five full-screen layers. updateSeatLayout
 * then compares each new SeatLayout with view.lastSeatLayout and adds, rebuilds or removes each
 * seat's background, video and foreground views, which are kept in the view's maps by liveID and
 * seat index or by user ID. The observe functions are suspending collectors that feed live,
 * seat-list and camera state into the view, and unbindRoomObservers detaches the listeners again.
 * Battle views are laid over the foreground views, and a battle that starts while the seat list is
 * empty is replayed on the next layout update.
 */
package io.trtc.tuikit.atomicxcore.impl.view.live

import android.graphics.Rect
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import com.tencent.cloud.tuikit.engine.impl.room.TUIRoomEngineJni
import app.util.UserInfo2
import app.util.StreamType
import io.trtc.tuikit.atomicxcore.api.barrage.BarrageStore
import io.trtc.tuikit.atomicxcore.api.device.AudioEffectStore
import io.trtc.tuikit.atomicxcore.api.device.BaseBeautyStore
import io.trtc.tuikit.atomicxcore.api.device.DeviceStore
import io.trtc.tuikit.atomicxcore.api.gift.GiftStore
import io.trtc.tuikit.atomicxcore.api.live.BattleStore
import io.trtc.tuikit.atomicxcore.api.live.CoGuestStore
import io.trtc.tuikit.atomicxcore.api.live.CoHostStore
import io.trtc.tuikit.atomicxcore.api.live.LikeStore
import io.trtc.tuikit.atomicxcore.api.live.LiveAudienceStore
import io.trtc.tuikit.atomicxcore.api.live.LiveListStore
import io.trtc.tuikit.atomicxcore.api.live.LiveSeatStore
import io.trtc.tuikit.atomicxcore.api.live.LiveSummaryStore
import io.trtc.tuikit.atomicxcore.api.live.SeatInfo
import io.trtc.tuikit.atomicxcore.api.live.SeatUserInfo
import io.trtc.tuikit.atomicxcore.api.view.LiveCoreView
import io.trtc.tuikit.atomicxcore.api.view.ViewLayer
import io.trtc.tuikit.atomicxcore.impl.barrage.BarrageStoreImpl
import io.trtc.tuikit.atomicxcore.impl.device.AudioEffectStoreHolder
import io.trtc.tuikit.atomicxcore.impl.device.BaseBeautyStoreHolder
import io.trtc.tuikit.atomicxcore.impl.device.DeviceStoreHolder
import io.trtc.tuikit.atomicxcore.impl.gift.GiftStoreImpl
import io.trtc.tuikit.atomicxcore.impl.live.BattleStoreImpl
import io.trtc.tuikit.atomicxcore.impl.live.CoGuestStoreImpl
import io.trtc.tuikit.atomicxcore.impl.live.CoHostStoreImpl
import io.trtc.tuikit.atomicxcore.impl.live.LikeStoreImpl
import io.trtc.tuikit.atomicxcore.impl.live.LiveAudienceStoreImpl
import io.trtc.tuikit.atomicxcore.impl.live.LiveListStoreImpl
import io.trtc.tuikit.atomicxcore.impl.live.LiveSeatStoreImpl
import io.trtc.tuikit.atomicxcore.impl.live.LiveStoreFactory
import io.trtc.tuikit.atomicxcore.impl.live.LiveSummaryStoreImpl
import io.trtc.tuikit.atomicxcore.impl.live.SeatLayout
import io.trtc.tuikit.atomicxcore.impl.live.findSeatByUserId
import io.trtc.tuikit.atomicxcore.impl.live.hasMatchingRegion
import io.trtc.tuikit.atomicxcore.impl.view.live.layer.BackgroundView
import io.trtc.tuikit.atomicxcore.impl.view.live.layer.BattleWidgetsLayer
import io.trtc.tuikit.atomicxcore.impl.view.live.layer.ForegroundView
import io.trtc.tuikit.atomicxcore.impl.view.live.layer.MixStreamLayer
import io.trtc.tuikit.atomicxcore.impl.view.live.layer.WidgetsLayer
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.collectLatest
import java.lang.ref.WeakReference
import kotlin.math.max
import kotlin.math.min
import app.room.engine.RoomEngineManager
import app.room.LiveVideoView

// Extracted layout-related logic for LiveCoreView.

fun initLayoutLayers(view: LiveCoreView) {
    // Layers are added bottom to top, so with equal elevation the foreground and battle layers
    // draw above the stream layers. Each layer gets a generated id because
    // applySeatLayoutAspectRatio addresses the layers by id in a ConstraintSet.
    view.logger.log(0, "LiveCoreView new OID:${view.oid},roomId:${view.liveId}")

    view.layoutMixStreamLayer = MixStreamLayer(view.context, view.liveId).apply {
        id = View.generateViewId()
    }
    view.addView(view.layoutMixStreamLayer, createFullScreenLayoutParams(view))

    view.layoutMultiStreamLayer = WidgetsLayer(view.context, view.liveId)
        .apply { id = View.generateViewId() }
    view.addView(view.layoutMultiStreamLayer, createFullScreenLayoutParams(view))

    view.layoutBackgroundWidgetsLayer = WidgetsLayer(view.context, view.liveId)
        .apply { id = View.generateViewId() }
    view.addView(view.layoutBackgroundWidgetsLayer, createFullScreenLayoutParams(view))

    view.layoutForegroundWidgetsLayer = WidgetsLayer(view.context, view.liveId)
        .apply { id = View.generateViewId() }
    view.addView(view.layoutForegroundWidgetsLayer, createFullScreenLayoutParams(view))

    view.layoutBattleWidgetsLayerLayer = BattleWidgetsLayer(view.context, view.liveId)
        .apply { id = View.generateViewId() }
    view.addView(view.layoutBattleWidgetsLayerLayer, createFullScreenLayoutParams(view))
}

/**
 * Zero width and height with all four sides tied to the parent (target 0) make the layer fill the
 * view. Each call also sets view.isFullScreenLayout to true, so after initLayoutLayers the view
 * counts as full screen until updateSeatLayout sees a layout without a matching region.
 */
private fun createFullScreenLayoutParams(view: LiveCoreView): androidx.constraintlayout.widget.ConstraintLayout.LayoutParams {
    return androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(0, 0).apply {
        startToStart = 0
        topToTop = 0
        endToEnd = 0
        bottomToBottom = 0
        dimensionRatio = ""
        view.isFullScreenLayout = true
    }
}

/**
 * Resolve the store of type [T]: device stores and the live list store come from their holders,
 * the others are created once per live ID and cached by the store factory.
 */
private inline fun <reified T> getStore(liveId: String): T {
    // Types are compared by class name. The first four come back as shared instances whatever
    // liveId is. Every other type is looked up in factory.storeMap, first under liveId and then
    // under its class name, so two calls with the same liveId and type return the same object. A
    // type not listed throws.
    val factory = LiveStoreFactory.instance
    return when (T::class.java.name) {
        AudioEffectStore::class.java.name -> AudioEffectStoreHolder.getStore() as T
        BaseBeautyStore::class.java.name -> BaseBeautyStoreHolder.getStore() as T
        DeviceStore::class.java.name -> DeviceStoreHolder.getInstance() as T
        LiveListStore::class.java.name -> LiveListStore.shared() as T
        else -> {
            factory.logger.log(1, "getStore ${T::class.java} liveID is empty")
            val stores: MutableMap<String, Any> = factory.storeMap.getOrPut(liveId) { ConcurrentHashMap() }
            val key = T::class.java.name
            stores.getOrPut(key) {
                when (key) {
                    BarrageStore::class.java.name -> BarrageStoreImpl(liveId)
                    BattleStore::class.java.name -> BattleStoreImpl(liveId)
                    CoGuestStore::class.java.name -> CoGuestStoreImpl(liveId)
                    CoHostStore::class.java.name -> CoHostStoreImpl(liveId)
                    GiftStore::class.java.name -> GiftStoreImpl(liveId)
                    LikeStore::class.java.name -> LikeStoreImpl(liveId)
                    LiveAudienceStore::class.java.name -> LiveAudienceStoreImpl(liveId)
                    LiveSeatStore::class.java.name -> LiveSeatStoreImpl(liveId)
                    LiveSummaryStore::class.java.name -> LiveSummaryStoreImpl(liveId)
                    else -> throw Exception("type is not supported")
                }
            } as T
        }
    }
}

/**
 * Cancel the subscriptions made after entering the room and detach the room observers and listeners.
 */
fun unbindRoomObservers(view: LiveCoreView) {
    view.apply {
        logger.log(0, "unsubscribeDataAfterEnterRoom new OID:$oid,liveId:$liveId")
        // The job is cancelled before the listeners are removed. Each listener field is set to
        // null afterwards, so a repeated call does not remove the same listener twice.
        subscribeStateAfterEnterRoomJob?.cancel()
        if (liveCoreViewImplObserver != null) {
            RoomEngineManager.getInstance().removeRoomEventListener(liveCoreViewImplObserver!!)
        }
        liveCoreViewImplObserver = null
        // The battle store is looked up only for a non-empty liveId, since getStore would
        // otherwise create and cache a BattleStoreImpl under the empty key.
        if (liveId.isNotEmpty()) {
            val battleStore = getStore<BattleStore>(liveId)
            if (battleListenerImpl != null) {
                battleStore.removeBattleListener(battleListenerImpl!!)
            }
            battleListenerImpl = null
        }
        if (leaveRoomListenerImpl != null) {
            LiveListStoreImpl.lazyInstance.value.pendingTasks.removeListener(leaveRoomListenerImpl!!)
            leaveRoomListenerImpl = null
        }
    }
}

/**
 * Each live value reaches onLiveInfoChanged before seat observation starts. A value with an empty
 * liveID ends seat observation, because collectLatest cancels the previous lambda and the new one
 * starts none.
 */
internal suspend fun observeCurrentLive(view: LiveCoreView) {
    val liveListStore = getStore<LiveListStore>(view.liveId)
    // A new currentLive value cancels the running lambda and starts it again.
    // observeSeatList suspends for as long as the seat list is being collected, so it is
    // restarted for each new currentLive value.
    liveListStore.liveState.currentLive.collectLatest { currentLive ->
        view.onLiveInfoChanged(currentLive)
        if (!TextUtils.isEmpty(currentLive.liveID)) {
            observeSeatList(view)
        }
    }
}

/**
 * Seat-list values go to a SeatListCollector built from this store and view, and this call returns
 * only when that collection ends.
 */
internal suspend fun observeSeatList(view: LiveCoreView) {
    val liveSeatStore = getStore<LiveSeatStore>(view.liveId)
    liveSeatStore.liveSeatState.seatList.collect(SeatListCollector(liveSeatStore, view))
}

/**
 * Both stores are resolved once before collecting, so every camera status is forwarded together
 * with the same live list store.
 */
internal suspend fun observeCameraStatus(view: LiveCoreView) {
    val deviceStore = getStore<DeviceStore>(view.liveId)
    val liveListStore = getStore<LiveListStore>(view.liveId)
    deviceStore.deviceState.cameraStatus.collect { status ->
        view.logger.log(0, "oid:${view.oid}, cameraStatus:$status")
        view.onCameraStatusChanged(status, liveListStore)
    }
}

/**
 * Add a foreground widget overlay view for the given region.
 * Uses the adapter's co-guest view for seats of this live and its co-host view otherwise.
 */
private fun addForegroundWidgetsView(view: LiveCoreView, info: SeatInfo) {
    view.logger.log(0, "oid:${view.oid}, addBackgroundWidgetsView:region$info")
    // The lookup uses getSeatKey, so a second call for the same liveID and index only logs and
    // keeps the existing view, even if the seat's user changed. updateSeatLayout therefore removes
    // the old view before adding one for a changed seat.
    var foregroundView = view.foregroundViewMap[getSeatKey(info)]
    if (foregroundView == null) {
        foregroundView = ForegroundView(view.getContext())
        // Without an adapter an empty ForegroundView is still registered and added, so
        // onBattleStart can later attach battle views to it.
        if (view.videoViewAdapter != null) {
            val showPlayer = info.userInfo.liveID == view.liveId
            if (showPlayer) {
                view.logger.log(0, "oid:${view.oid}, createCoGuestView FOREGROUND:userInfo$info")
                val videoView = view.videoViewAdapter?.createCoGuestView(info, ViewLayer.FOREGROUND)
                if (videoView != null) {
                    foregroundView.logger.log(0, "addCoGuestView OID:${foregroundView.oid} view:$videoView seatInfo:$info")
                    val params =
                        FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT
                        )
                    foregroundView.addView(videoView, params)
                }
            } else {
                view.logger.log(0, "oid:${view.oid}, createCoHostView FOREGROUND:userInfo$info")
                val videoView = view.videoViewAdapter?.createCoHostView(info, ViewLayer.FOREGROUND)
                if (videoView != null) {
                    foregroundView.logger.log(0, "addCoHostView OID:${foregroundView.oid} view:$videoView userInfo:$info")
                    val params =
                        FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT
                        )
                    foregroundView.addView(videoView, params)
                }
            }
        }
        view.foregroundViewMap[getSeatKey(info)] = foregroundView
        foregroundView.tag = info
        // Stacking follows the region's zorder shifted by elevationBaseline. For example, zorder 2
        // with a baseline of 10 gives elevation 12, which draws above a seat with zorder 1.
        val elevation = info.region.zorder.toFloat() + view.elevationBaseline
        foregroundView.elevation = elevation
        view.layoutForegroundWidgetsLayer.addView(foregroundView)
    } else {
        view.logger.log(0, "oid:${view.oid}, addForegroundWidgetsView foregroundView has been added to foregroundViewMap. :foregroundView$foregroundView")
    }
}

/**
 * Remove the foreground widget overlay view for the given region.
 */
private fun removeForegroundWidgetsView(view: LiveCoreView, info: SeatInfo) {
    view.logger.log(0, "oid:${view.oid}, removeForegroundWidgetsView:region$info")
    // The map entry is dropped even when the view is missing or already detached, so the next add
    // for this key builds a fresh view.
    val foregroundView = view.foregroundViewMap[getSeatKey(info)]
    if (foregroundView != null) {
        if (view.layoutForegroundWidgetsLayer.indexOfChild(foregroundView) != -1) {
            view.layoutForegroundWidgetsLayer.removeView(foregroundView)
        }
    }
    view.foregroundViewMap.remove(getSeatKey(info))
}

/**
 * Update the seat layout, diffing against the last layout and applying view changes.
 */
internal fun updateSeatLayout(view: LiveCoreView, seatLayout: SeatLayout) {
    // Constraints of all five layers are rebuilt only when the full-screen state flips. Because
    // the state starts as true after initLayoutLayers, the first layout without a matching region
    // switches the layers to the canvas aspect ratio.
    val currentIsFullScreen = hasMatchingRegion(seatLayout)
    view.logger.log(0, "oid:${view.oid}, updateSeatLayout,isFullScreenLayout:${view.isFullScreenLayout},currentIsFullScreen:${currentIsFullScreen}")
    if (view.isFullScreenLayout != currentIsFullScreen) {
        applySeatLayoutAspectRatio(view, view.layoutMixStreamLayer, seatLayout)
        applySeatLayoutAspectRatio(view, view.layoutBackgroundWidgetsLayer, seatLayout)
        applySeatLayoutAspectRatio(view, view.layoutMultiStreamLayer, seatLayout)
        applySeatLayoutAspectRatio(view, view.layoutForegroundWidgetsLayer, seatLayout)
        applySeatLayoutAspectRatio(view, view.layoutBattleWidgetsLayerLayer, seatLayout)
        view.requestLayout()
        view.isFullScreenLayout = currentIsFullScreen
    }
    // Templates are set on every call, whether or not the full-screen state changed, before the
    // per-seat comparison.
    view.layoutBackgroundWidgetsLayer.setTemplate(seatLayout)
    view.layoutMultiStreamLayer.setTemplate(seatLayout)
    view.layoutForegroundWidgetsLayer.setTemplate(seatLayout)
    // Seats are matched by index and liveID, the same pair getSeatKey uses. An old seat with no
    // match in the new layout loses all three of its views: background, video and foreground.
    if (view.lastSeatLayout != null) {
        view.lastSeatLayout?.seatList?.forEach { oldSeat ->
            val newSeat = seatLayout.seatList.find {
                it.index == oldSeat.index && it.userInfo.liveID == oldSeat.userInfo.liveID
            }
            if (newSeat == null) {
                view.logger.log(0, "oid:${view.oid}, removeSeatRegionView:region$oldSeat")
                removeBackgroundWidgetsView(view, oldSeat)
                view.logger.log(0, "oid:${view.oid}, removeVideoView:region$oldSeat")
                // An empty seat's placeholder view is stored under the seat key, while a seated
                // user's view is stored under the user ID. Removal must therefore look in the map
                // that matches how the view was stored.
                if (TextUtils.isEmpty(oldSeat.userInfo.userID)) {
                    val videoView = view.videoPlaceHolderMap[getSeatKey(oldSeat)]
                    if (videoView != null) {
                        if (view.layoutMultiStreamLayer.indexOfChild(videoView) != -1) {
                            view.layoutMultiStreamLayer.removeView(videoView)
                        }
                    }
                    view.videoPlaceHolderMap.remove(getSeatKey(oldSeat))
                } else {
                    val videoView = view.tuiVideoViewMap[oldSeat.userInfo.userID]
                    if (videoView != null) {
                        if (view.layoutMultiStreamLayer.indexOfChild(videoView) != -1) {
                            view.layoutMultiStreamLayer.removeView(videoView)
                        }
                    }
                    view.tuiVideoViewMap.remove(oldSeat.userInfo.userID)
                }
                removeForegroundWidgetsView(view, oldSeat)
            }
        }
    }
    // For each new seat, no old match means all three views are added. A match that is not equal
    // is rebuilt, and an equal match is left as it is.
    seatLayout.seatList.forEach { newSeat ->
        val oldSeat =
            view.lastSeatLayout?.seatList?.find { it.index == newSeat.index && it.userInfo.liveID == newSeat.userInfo.liveID }
        if (view.lastSeatLayout?.seatList != null) {
            view.logger.log(0, "oid:${view.oid}, updateSeatLayout,isSame:${oldSeat == newSeat},oldRegion:${oldSeat},newRegion:$newSeat")
        }
        if (oldSeat == null) {
            addSeatRegionView(view, newSeat)
        } else if (oldSeat != newSeat) {
            view.logger.log(0, "oid:${view.oid}, updateSeatRegionView:oldRegion$oldSeat,newRegion:$newSeat")
            view.logger.log(0, "oid:${view.oid}, updateBackgroundWidgetsView:region$oldSeat,newRegion:$newSeat")
            removeBackgroundWidgetsView(view, oldSeat)
            addBackgroundWidgetsView(view, newSeat)
            view.logger.log(0, "oid:${view.oid}, updateVideoView:oldSeatInfo$oldSeat,newSeatInfo:$newSeat")
            // If neither the old seat's placeholder nor the old user's view exists, a view for the
            // new user is created first. For an empty new userID this is the placeholder under the
            // empty key, since no seat is passed.
            val pending = view.videoPlaceHolderMap[getSeatKey(oldSeat)]
                ?: view.tuiVideoViewMap[oldSeat.userInfo.userID]
            if (pending == null) {
                getOrCreateTUIVideoView(view, newSeat.userInfo.userID, null)
            }
            // Another user on the seat: the old user's (or the empty seat's) view leaves the layer.
            if (oldSeat.userInfo.userID != newSeat.userInfo.userID) {
                val oldView = if (TextUtils.isEmpty(oldSeat.userInfo.userID)) view.videoPlaceHolderMap[getSeatKey(oldSeat)]
                    else view.tuiVideoViewMap.remove(oldSeat.userInfo.userID)
                oldView?.let { view.layoutMultiStreamLayer.removeView(it) }
            }
            showSeatVideo(view, newSeat)
            removeForegroundWidgetsView(view, oldSeat)
            addForegroundWidgetsView(view, newSeat)
        }
    }
    view.lastSeatLayout = seatLayout

    // 座位列表为空时错过的 battle 启动，在此补处理
    val battleStore = getStore<BattleStore>(view.liveId)
    // The start is replayed only when there are at least two battle users. The first user becomes
    // the inviter and the rest the invitees, so users [A, B, C] give inviter A and invitees [B,
    // C]. The flag is cleared first, and onBattleStart sets it again if the seat list is still
    // empty.
    val currentBattlers = battleStore.battleState.battleUsers.value
    if (currentBattlers.size > 1 && view.isBattleStartedWaitingSEI) {
        view.isBattleStartedWaitingSEI = false
        val battleInfo = battleStore.battleState.currentBattleInfo.value
        onBattleStart(
            view,
            battleStore.battleState.battleUsers.value[0],
            battleStore.battleState.battleUsers.value.subList(
                1,
                battleStore.battleState.battleUsers.value.size
            )
        )
    }
}

/**
 * Add the background widgets and the video view for a newly added seat.
 */
private fun addSeatRegionView(view: LiveCoreView, seatInfo: SeatInfo) {
    view.logger.log(0, "oid:${view.oid}, addSeatRegionView:region$seatInfo")
    // The background and foreground helpers are keyed by seat, so calling this for a seat that is
    // already shown keeps their existing views.
    addBackgroundWidgetsView(view, seatInfo)
    view.logger.log(0, "oid:${view.oid}, addVideoView:region$seatInfo")
    showSeatVideo(view, seatInfo)
    addForegroundWidgetsView(view, seatInfo)
}

/**
 * Add a background widget overlay view for the given region.
 * Uses the adapter's co-guest view for seats of this live and its co-host view otherwise.
 */
private fun addBackgroundWidgetsView(view: LiveCoreView, info: SeatInfo) {
    view.logger.log(0, "oid:${view.oid}, addBackgroundWidgetsView:region$info")
    // Keyed the same way as foreground views: an existing entry for this liveID and index is kept
    // and only logged.
    var backgroundView = view.backgroundViewMap[getSeatKey(info)]
    if (backgroundView == null) {
        backgroundView = BackgroundView(view.context, view.liveId, info)
        if (view.videoViewAdapter != null) {
            val showPlayer = info.userInfo.liveID == view.liveId
            if (showPlayer) {
                view.logger.log(0, "oid:${view.oid}, createCoGuestView BACKGROUND userInfo:$info")
                val videoView = view.videoViewAdapter?.createCoGuestView(info, ViewLayer.BACKGROUND)
                if (videoView != null) {
                    backgroundView.logger.log(0, "addCoGuestView OID:${backgroundView.oid} view:$videoView userInfo:$info")
                    // seatInfo is set again only when an adapter view is attached. The
                    // BackgroundView already received info in its constructor.
                    backgroundView.seatInfo = info
                    val params =
                        FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT
                        )
                    backgroundView.addView(videoView, params)
                }
            } else {
                view.logger.log(0, "oid:${view.oid}, createCoHostView BACKGROUND userInfo:$info")
                val videoView = view.videoViewAdapter?.createCoHostView(info, ViewLayer.BACKGROUND)
                if (videoView != null) {
                    backgroundView.logger.log(0, "addCoHostView OID:${backgroundView.oid} view:$videoView userInfo:$info")
                    backgroundView.seatInfo = info
                    val params =
                        FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT
                        )
                    backgroundView.addView(videoView, params)
                }
            }
        }
        view.backgroundViewMap[getSeatKey(info)] = backgroundView
        backgroundView.tag = info
        val elevation = info.region.zorder.toFloat() + view.elevationBaseline
        backgroundView.elevation = elevation
        view.layoutBackgroundWidgetsLayer.addView(backgroundView)
    } else {
        view.logger.log(0, "oid:${view.oid}, addBackgroundWidgetsView backgroundView has been added to mBackgroundViewMap. :backgroundView$backgroundView")
    }
}

/**
 * Remove the background widget overlay view for the given region.
 */
private fun removeBackgroundWidgetsView(view: LiveCoreView, info: SeatInfo) {
    view.logger.log(0, "oid:${view.oid}, removeBackgroundWidgetsView:region$info")
    // The entry is dropped even if the view was not attached, just as removeForegroundWidgetsView
    // does.
    val backgroundView = view.backgroundViewMap[getSeatKey(info)]
    if (backgroundView != null) {
        if (view.layoutBackgroundWidgetsLayer.indexOfChild(backgroundView) != -1) {
            view.layoutBackgroundWidgetsLayer.removeView(backgroundView)
        }
    }
    view.backgroundViewMap.remove(getSeatKey(info))
}

/**
 * Key of a seat in the view maps: "<liveID>_<index>", or empty for no seat.
 */
private fun getSeatKey(info: SeatInfo?): String {
    // For example, liveID "room1" at index 3 gives "room1_3". A null seat maps to the empty key,
    // which is what getOrCreateTUIVideoView and onBattleStart use when no seat is known.
    if (info == null) {
        return ""
    }
    return info.userInfo.liveID + "_" + info.index
}

/**
 * Get an existing video view for a user/seat, or create a new one if needed.
 */
internal fun getOrCreateTUIVideoView(
    view: LiveCoreView,
    userId: String,
    seatInfo: SeatInfo?
): LiveVideoView {
    view.logger.log(0, "oid:${view.oid}, createTUIVideoViewByUserId userId:$userId,seatInfo:$seatInfo")
    // An empty userId gets a placeholder keyed by seat, so each empty seat has its own view. A
    // non-empty userId gets one view per user, whichever seat asks. New views are created with the
    // application context.
    return if (TextUtils.isEmpty(userId)) {
        var videoView = view.videoPlaceHolderMap[getSeatKey(seatInfo)]
        if (videoView == null) {
            videoView = LiveVideoView(view.context.applicationContext)
            view.videoPlaceHolderMap[getSeatKey(seatInfo)] = videoView
        }
        videoView
    } else {
        var videoView: LiveVideoView? = view.tuiVideoViewMap[userId]
        if (videoView == null) {
            videoView = LiveVideoView(view.context.applicationContext)
            view.tuiVideoViewMap[userId] = videoView
        }
        videoView
    }
}

/**
 * Handle battle start, adding battle views to the foreground overlays and the battle container view.
 */
internal fun onBattleStart(
    view: LiveCoreView,
    inviter: SeatUserInfo,
    invitees: List<SeatUserInfo>
) {
    view.logger.log(0, "oid:${view.oid}, onBattleStart")
    val liveSeatStore = getStore<LiveSeatStore>(view.liveId)
    val coHostStore = getStore<CoHostStore>(view.liveId)
    val battleUserList = listOf(inviter) + invitees

    // 座位列表为空时，标记待座位列表更新后补处理
    if (liveSeatStore.liveSeatState.seatList.value.isEmpty()) {
        view.isBattleStartedWaitingSEI = true
        return
    }

    if (view.videoViewAdapter != null) {
        if (battleUserList.isEmpty()) {
            view.logger.log(1, "oid:${view.oid}, onBattleStart battleUserList is null")
            return
        }
        // A battle view is attached for each connected co-host user whose seat has a foreground
        // view. If findSeatByUserId finds no seat, the key is empty; that case, a missing view, or
        // an adapter returning null is only logged.
        for (battleUser: SeatUserInfo in coHostStore.coHostState.connected.value) {
            val foregroundViewSeatInfo = liveSeatStore.findSeatByUserId(battleUser.userID)
            val foregroundView = view.foregroundViewMap[getSeatKey(foregroundViewSeatInfo)]
            view.logger.log(0, "oid:${view.oid}, createBattleView battleUser:$battleUser")
            val battleUserInfo = UserInfo2().apply {
                this.userId = battleUser.userID
                this.userName = battleUser.userName
                this.avatarUrl = battleUser.avatarURL
            }
            val battleView = view.videoViewAdapter?.createBattleView(SeatInfo(userInfo = battleUser))
            if (foregroundView != null && battleView != null) {
                foregroundView.logger.log(0, "addBattleView OID:${foregroundView.oid} view:$battleView userInfo:$battleUserInfo")
                // The previous battle view is removed only while it is still a child of this
                // foreground view. The weak reference alone does not keep a detached view alive.
                if (foregroundView.battleViewRef?.get() != null) {
                    if (foregroundView.battleViewRef?.get()?.parent != null) {
                        if (foregroundView.battleViewRef?.get()?.parent == foregroundView) {
                            foregroundView.removeView(foregroundView.battleViewRef?.get())
                        }
                    }
                }
                foregroundView.battleUserInfo = battleUserInfo
                foregroundView.battleViewRef = WeakReference<View?>(battleView)
                val params =
                    FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                    )
                foregroundView.addView(battleView, params)
            } else {
                view.logger.log(0, "oid:${view.oid}, createBattleView battleUser:$battleUser,foregroundView:#$foregroundView,battleView#$battleView")
            }
        }
        view.logger.log(0, "oid:${view.oid}, createBattleContainerView")
        // The container covers the bounding box of all seat regions, scaled by layer width over
        // canvas width. For example, regions (0,0,360,640) and (360,0,360,640) on a 720-wide
        // canvas with a 1080-wide layer give a box of 0..720 by 0..640. The scale is 1.5, so the
        // view is 1080 by 960 at margins 0,0.
        val battleContainerView = view.videoViewAdapter?.createBattleContainerView()
        if (battleContainerView != null) {
            val seatList = liveSeatStore.liveSeatState.seatList.value
            val mSeatLayout = SeatLayout(
                liveSeatStore.liveSeatState.canvas.value,
                seatList
            )
            // Earlier containers are cleared first, so repeated battle starts leave a single
            // container.
            view.layoutBattleWidgetsLayerLayer.removeAllViews()
            // Starting left and top at Int.MAX_VALUE and right and bottom at 0 lets the first
            // region set the box.
            val oldRect = Rect().apply {
                left = Int.MAX_VALUE
                top = Int.MAX_VALUE
                right = 0
                bottom = 0
            }
            seatList.forEach { battleRegion ->
                oldRect.left = min(oldRect.left, battleRegion.region.x)
                oldRect.top = min(oldRect.top, battleRegion.region.y)
                oldRect.right = max(oldRect.right, battleRegion.region.x + battleRegion.region.w)
                oldRect.bottom = max(oldRect.bottom, battleRegion.region.y + battleRegion.region.h)
            }

            // Height is scaled by the same width ratio, so the box keeps the canvas aspect ratio.
            val widthScaleally =
                view.layoutBattleWidgetsLayerLayer.layoutWidth.toFloat() / mSeatLayout.canvas.w.toFloat()
            val scaleally = widthScaleally
            val params = FrameLayout.LayoutParams(
                (oldRect.width() * scaleally).toInt(),
                (oldRect.height() * scaleally).toInt()
            ).apply {
                topMargin = (oldRect.top * scaleally).toInt()
                leftMargin = (oldRect.left * scaleally).toInt()
            }
            view.layoutBattleWidgetsLayerLayer.logger.log(
                0,
                "addFillScreenView OID:${view.layoutBattleWidgetsLayerLayer.oid} l:${params.leftMargin},t:${params.topMargin},w:${params.width},h:${params.height}"
            )
            view.layoutBattleWidgetsLayerLayer.addView(battleContainerView, params)
        }
    }
}

/**
 * Detach the mix stream video and clear all cached video views.
 */
internal fun clearVideoViews(view: LiveCoreView) {
    // A mix stream user, if present, gets startPlayStream with no view. Each user in
    // tuiVideoViewMap has its remote camera video stopped before the map is cleared, while
    // placeholders are only dropped, since they play no user stream.
    val mixStreamUserId: String? = view.layoutMixStreamLayer.getMixStreamUserId()
    if (!TextUtils.isEmpty(mixStreamUserId)) {
        RoomEngineManager.getInstance().startPlayStream(mixStreamUserId, StreamType.CAMERA_STREAM, null)
    }
    if (!view.tuiVideoViewMap.isEmpty()) {
        view.tuiVideoViewMap.keys.forEach { key ->
            RoomEngineManager.getInstance().engine.stopPlayRemoteVideo(key, StreamType.CAMERA_STREAM.value)
        }
        view.tuiVideoViewMap.clear()
    }
    if (!view.videoPlaceHolderMap.isEmpty()) {
        view.videoPlaceHolderMap.clear()
    }
}

/**
 * With playLink true and no view cached for userId, nothing is played or stopped.
 */
internal fun stopRemoteStream(
    view: LiveCoreView,
    userId: String,
    streamType: StreamType,
    playLink: Boolean
) {
    userId.endsWith("_feedback_")
    // A video turned off stops its pull; turned on, the seat's view plays it again.
    if (playLink) {
        view.tuiVideoViewMap[userId]?.let { RoomEngineManager.getInstance().startPlayStream(userId, streamType, it) }
    } else {
        RoomEngineManager.getInstance().engine.stopPlayRemoteVideo(userId, streamType.value)
    }
}

/**
 * Apply aspect ratio constraints to a seat layout overlay view.
 */
private fun applySeatLayoutAspectRatio(view: LiveCoreView, layout: FrameLayout, seatLayout: SeatLayout) {
    // The set is cloned from the view's current constraints, so only this layer's constraints are
    // changed before applyTo writes them back.
    val constraintSet = androidx.constraintlayout.widget.ConstraintSet()
    constraintSet.clone(view)
    var matchParentWidth = false
    var matchParentHeight = false
    // A matching region fills both directions; otherwise the canvas ratio is compared with the
    // parent ratio. A 1080x1920 parent (0.5625) with a 1280x720 canvas (1.78) takes the height
    // branch with "H,1280:720". A 360x1280 canvas (0.28) takes the width branch with "W,360:1280".
    // A zero viewHeight makes the parent ratio infinite or NaN, so the comparison fails and the
    // width branch is taken.
    val layoutParentAspectRatio: Float = view.viewWidth
        .toFloat() / view.viewHeight.toFloat()
    val layoutAspectRatio: Float =
        seatLayout.canvas.w.toFloat() / seatLayout.canvas.h.toFloat()
    if (hasMatchingRegion(seatLayout)) {
        matchParentHeight = true
        matchParentWidth = true
    } else if (layoutAspectRatio >= layoutParentAspectRatio) {
        matchParentHeight = true
    } else {
        matchParentWidth = true
    }
    if (matchParentHeight && matchParentWidth) {
        // The full-match case reconnects the two sides that the ratio branches clear and resets
        // the ratio, which undoes an earlier ratio layout.
        constraintSet.connect(layout.id, 4, 0, 4)
        constraintSet.connect(layout.id, 2, 0, 2)
        constraintSet.getConstraint(layout.id).layout.dimensionRatio = ""
    } else if (matchParentHeight) {
        constraintSet.clear(layout.id, 4)
        val dimensionRatio: String =
            "H," + seatLayout.canvas.w + ":" + seatLayout.canvas.h
        constraintSet.getConstraint(layout.id).layout.dimensionRatio = dimensionRatio
    } else if (matchParentWidth) {
        constraintSet.clear(layout.id, 2)
        val dimensionRatio: String =
            "W," + seatLayout.canvas.w + ":" + seatLayout.canvas.h
        constraintSet.getConstraint(layout.id).layout.dimensionRatio = dimensionRatio
    }
    constraintSet.applyTo(view)
    view.setConstraintSet(null)
    view.requestLayout()
}
