/*
 * Owns the listener objects that connect one live room to the room engine, the connection and
 * battle managers, and the co-guest store, and keeps weak lists of the connection and battle
 * observers those listeners notify. bindLive registers each listener and unbindLive removes the
 * same instances, so both calls must use the same liveId to reach the same co-guest store.
 * Listeners reach observers through forEachConnectionObserver and forEachBattleObserver, which
 * skip and then prune collected references. Stores are looked up in or added to the shared
 * LiveStoreFactory registry.
 */
package io.trtc.tuikit.atomicxcore.impl.view.live

import com.tencent.cloud.tuikit.engine.extension.internal.TUILiveBattleManagerImpl
import com.tencent.cloud.tuikit.engine.extension.internal.TUILiveConnectionManagerImpl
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
import io.trtc.tuikit.atomicxcore.api.live.deprecated.LiveCoreViewDefine
import io.trtc.tuikit.atomicxcore.api.live.deprecated.LiveCoreViewDeprecated
import io.trtc.tuikit.atomicxcore.api.view.LoggerFactory
import io.trtc.tuikit.atomicxcore.impl.barrage.BarrageStoreImpl
import io.trtc.tuikit.atomicxcore.impl.common.Logger2
import io.trtc.tuikit.atomicxcore.impl.device.AudioEffectStoreImpl
import io.trtc.tuikit.atomicxcore.impl.device.BaseBeautyStoreImpl
import io.trtc.tuikit.atomicxcore.impl.device.DeviceStoreImpl
import io.trtc.tuikit.atomicxcore.impl.gift.GiftStoreImpl
import io.trtc.tuikit.atomicxcore.impl.live.BattleStoreImpl
import io.trtc.tuikit.atomicxcore.impl.live.CoGuestStoreImpl
import io.trtc.tuikit.atomicxcore.impl.live.CoHostStoreImpl
import io.trtc.tuikit.atomicxcore.impl.live.LikeStoreImpl
import io.trtc.tuikit.atomicxcore.impl.live.LiveAudienceStoreImpl
import io.trtc.tuikit.atomicxcore.impl.live.LiveListStoreImpl
import io.trtc.tuikit.atomicxcore.impl.live.LiveSeatStoreImpl
import io.trtc.tuikit.atomicxcore.impl.live.LiveSummaryStoreImpl
import io.trtc.tuikit.atomicxcore.impl.live.LiveStoreFactory
import app.room.engine.RoomEngineManager
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

internal class LiveCoreViewObserverHub {
    val logger: Logger2 =
        LoggerFactory.getLogger("LiveCoreViewImplObserverDeprecated", "file", "AtomicXCore-Live", "LiveCoreViewImplObserverDeprecated")
    /**
     * Comes from the hash code of this object and is written into log lines, such as the room
     * dismissal log, to tell hubs apart.
     */
    val instanceId = hashCode()
    /**
     * Starts out empty, so every reader must handle get() returning null.
     */
    var deprecatedRef = WeakReference<LiveCoreViewDeprecated>(null)

    /**
     * Copy-on-write lists let the forEach methods iterate over a snapshot while other code adds or
     * removes observers.
     */
    val connectionObservers = CopyOnWriteArrayList<WeakReference<LiveCoreViewDefine.ConnectionObserver>>()
    val battleObservers = CopyOnWriteArrayList<WeakReference<LiveCoreViewDefine.BattleObserver>>()

    /**
     * Each listener is created once per hub, so the exact object registered in bindLive is the one
     * removed in unbindLive.
     */
    val coGuestListener = GuestEventListener(this)
    val connectionEventRelay = ConnectionEventRelay2(this)
    val connectionManagerListener = ConnectionEventRelay(this)
    val battleManagerListener = BattleObserverAdapter(this)

    /**
     * Registers the same listener objects that unbindLive removes, so both methods must keep using
     * these fields.
     */
    fun bindLive(liveId: String) {
        RoomEngineManager.getInstance().let {
            it.addRoomEventListener(connectionEventRelay)
            val connectionManager = it.engine.v() as TUILiveConnectionManagerImpl
            connectionManager.addObserver(connectionManagerListener)
            val battleManager = it.engine.u() as TUILiveBattleManagerImpl
            battleManager.addObserver(battleManagerListener)
        }

        // If no co-guest store exists yet for this liveId, getStore creates and caches one.
        getStore<CoGuestStore>(liveId).addGuestListener(coGuestListener)
    }

    fun unbindLive(liveId: String) {
        RoomEngineManager.getInstance().let {
            it.removeRoomEventListener(connectionEventRelay)
            val connectionManager = it.engine.v() as TUILiveConnectionManagerImpl
            connectionManager.removeObserver(connectionManagerListener)
            val battleManager = it.engine.u() as TUILiveBattleManagerImpl
            battleManager.removeObserver(battleManagerListener)
        }

        // If called with a liveId that was never bound, this first creates a store for that id and
        // then removes a listener that was never added.
        getStore<CoGuestStore>(liveId).removeGuestListener(coGuestListener)
    }

    // Device and live-list stores are singletons; all other stores are cached per live ID.
    private inline fun <reified T> getStore(liveId: String): T {
        val registry = LiveStoreFactory.instance
        // Dispatch uses the class name of T, so T must be the store interface. For example,
        // getStore<CoGuestStore>("r1") caches CoGuestStoreImpl("r1") under "r1" and returns that
        // same instance on later calls. An Impl type or any unlisted type throws an Exception.
        return when (T::class.java.name) {
            AudioEffectStore::class.java.name -> AudioEffectStoreImpl.instance as T
            BaseBeautyStore::class.java.name -> BaseBeautyStoreImpl.instance as T
            DeviceStore::class.java.name -> DeviceStoreImpl.defaultInstance as T
            LiveListStore::class.java.name -> LiveListStoreImpl.lazyInstance.value as T
            else -> {
                registry.logger.log(1, "getStore ${T::class.java} liveID is empty")
                // Stores are cached in two levels: first by liveId, then by the interface class
                // name.
                val stores = registry.storeMap.getOrPut(liveId) { ConcurrentHashMap() }
                val store = stores.getOrPut(T::class.java.name) {
                    when (T::class.java.name) {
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
                }
                // This cast is unchecked and relies on the cached entry matching the key's type.
                store as T
            }
        }
    }

    fun forEachConnectionObserver(callback: ConnectionObserverCallback) {
        // Dead references are gathered during the loop and removed in one pass after it ends.
        val deadRefs = ArrayList<WeakReference<LiveCoreViewDefine.ConnectionObserver>>()
        for (ref in connectionObservers) {
            val observer = ref.get()
            if (observer == null) {
                deadRefs.add(ref)
                continue
            }
            // Callbacks run synchronously on the caller's thread, in the order the observers were
            // registered.
            callback.accept(observer)
        }
        if (deadRefs.isNotEmpty()) {
            // WeakReference uses identity equality, so only these exact entries are removed. A
            // reference added during the loop is kept.
            connectionObservers.removeAll(deadRefs.toSet())
        }
    }

    /**
     * Uses the same prune-while-notifying pattern as forEachConnectionObserver, here for the
     * battle observer list.
     */
    fun forEachBattleObserver(callback: BattleObserverCallback) {
        val deadRefs = ArrayList<WeakReference<LiveCoreViewDefine.BattleObserver>>()
        for (ref in battleObservers) {
            val observer = ref.get()
            if (observer == null) {
                deadRefs.add(ref)
                continue
            }
            callback.accept(observer)
        }
        if (deadRefs.isNotEmpty()) {
            battleObservers.removeAll(deadRefs.toSet())
        }
    }
}
