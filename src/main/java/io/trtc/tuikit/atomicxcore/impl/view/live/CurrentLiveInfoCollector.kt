/*
 * Reacts to changes of the current live by binding or unbinding the core view's room observers.
 * When the live list store's current live matches the view's live ID, any old bindings are cleared
 * first. Camera streams of users with video are then stopped, and a room event observer, a battle
 * listener and a leave-room listener are registered. A main-thread state subscription is started
 * last. Each listener and the job are stored on the view so unbindRoomObservers can remove them.
 * Stores come from getStore, which caches per-live stores in LiveStoreFactory's map.
 */
package io.trtc.tuikit.atomicxcore.impl.view.live

import app.room.engine.RoomEngineManager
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
import io.trtc.tuikit.atomicxcore.api.live.LiveInfo
import io.trtc.tuikit.atomicxcore.api.live.LiveListStore
import io.trtc.tuikit.atomicxcore.api.live.LiveSeatStore
import io.trtc.tuikit.atomicxcore.api.live.LiveSummaryStore
import io.trtc.tuikit.atomicxcore.api.view.LiveCoreView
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
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class CurrentLiveInfoCollector(
    private val liveCoreView: LiveCoreView,
    private val liveListStore: LiveListStore
) : FlowCollector<LiveInfo> {
    override suspend fun emit(value: LiveInfo) {
        liveCoreView.logger.log(0, "onCurrentLiveInfoChanged new OID:${liveCoreView.oid},liveId:${liveCoreView.liveId}")
        // The match uses the store's current live, not the emitted value. The else branch unbinds
        // only for an empty emitted ID, so a non-matching non-empty ID leaves existing bindings
        // untouched.
        if (liveListStore.liveState.currentLive.value.liveID == liveCoreView.liveId && liveCoreView.liveId.isNotEmpty()) {
            subscribeDataAfterEnterRoom(liveCoreView)
        } else if (value.liveID.isEmpty()) {
            liveCoreView.unbindRoomObservers()
        }
    }

    private fun subscribeDataAfterEnterRoom(view: LiveCoreView) {
        view.logger.log(0, "subscribeDataAfterEnterRoom new OID:${view.oid},liveId:${view.liveId}")
        // Cancel the previous collection job (and observers) so repeated emissions for the same
        // room don't leave two jobs running.
        view.unbindRoomObservers()
        val liveSeatStore = getStore<LiveSeatStore>(view.liveId) as LiveSeatStoreImpl
        // Every user currently in hasVideoStreamUserList gets a stopRemoteStream call for the
        // camera stream before new observers attach.
        for (userId in liveSeatStore.hasVideoStreamUserList) {
            view.stopRemoteStream(userId, StreamType.CAMERA_STREAM, true)
        }
        // The observer is stored on the view before registration so unbindRoomObservers can find
        // and remove the same instance later.
        view.liveCoreViewImplObserver = LiveCoreViewObserver(view)
        RoomEngineManager.getInstance().addRoomEventListener(view.liveCoreViewImplObserver!!)
        val battleStore = getStore<BattleStore>(view.liveId)
        // The battle listener is kept on the view for later removal in the same way as the room
        // observer.
        view.battleListenerImpl = view.BattleListenerImpl()
        battleStore.addBattleListener(view.battleListenerImpl)
        view.leaveRoomListenerImpl = view.LeaveRoomListenerImpl()
        // The leave-room listener is attached to the shared live list store's pending tasks, not
        // to a per-live store.
        LiveListStoreImpl.lazyInstance.value.pendingTasks.addListener(view.leaveRoomListenerImpl!!)
        // The job runs on the main dispatcher and is stored on the view so the next unbind can
        // cancel it.
        view.subscribeStateAfterEnterRoomJob = CoroutineScope(Dispatchers.Main).launch {
            view.subscribeStateAfterEnterRoom()
        }
    }

    /** Device and live-list stores are shared singletons; the other stores are created once per live ID and cached. */
    private inline fun <reified T : Any> getStore(liveId: String): T {
        val storeFactory = LiveStoreFactory.instance
        // Types are matched by class name, so only these exact interface types are recognized.
        // Requesting an Impl class falls into the per-live branch and throws.
        return if (T::class.java.name == AudioEffectStore::class.java.name) {
            AudioEffectStoreHolder.getStore() as T
        } else if (T::class.java.name == BaseBeautyStore::class.java.name) {
            BaseBeautyStoreHolder.getStore() as T
        } else if (T::class.java.name == DeviceStore::class.java.name) {
            DeviceStoreHolder.getInstance() as T
        } else if (T::class.java.name == LiveListStore::class.java.name) {
            LiveListStoreImpl.lazyInstance.value as T
        } else {
            storeFactory.logger.log(1, "getStore ${T::class.java} liveID is empty")
            // The outer map is keyed by live ID and the inner map by type name, so each store type
            // exists once per live. For example, two getStore<BattleStore>("a") calls return one
            // instance, while "b" gets another.
            val stores = storeFactory.storeMap.getOrPut(liveId) { ConcurrentHashMap() }
            stores.getOrPut(T::class.java.name) {
                val name = T::class.java.name
                if (name == BarrageStore::class.java.name) {
                    BarrageStoreImpl(liveId)
                } else if (name == BattleStore::class.java.name) {
                    BattleStoreImpl(liveId)
                } else if (name == CoGuestStore::class.java.name) {
                    CoGuestStoreImpl(liveId)
                } else if (name == CoHostStore::class.java.name) {
                    CoHostStoreImpl(liveId)
                } else if (name == GiftStore::class.java.name) {
                    GiftStoreImpl(liveId)
                } else if (name == LikeStore::class.java.name) {
                    LikeStoreImpl(liveId)
                } else if (name == LiveAudienceStore::class.java.name) {
                    LiveAudienceStoreImpl(liveId)
                } else if (name == LiveSeatStore::class.java.name) {
                    LiveSeatStoreImpl(liveId)
                } else {
                    // Any other type throws inside the getOrPut lambda, so nothing is cached for
                    // it.
                    if (name != LiveSummaryStore::class.java.name) {
                        throw Exception("type is not supported")
                    }
                    LiveSummaryStoreImpl(liveId)
                }
            } as T
        }
    }
}
