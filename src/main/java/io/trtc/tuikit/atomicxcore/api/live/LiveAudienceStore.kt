/*
 * Declares audience operations for one live room: fetching the audience list, granting or revoking
 * administrator rights, kicking users, muting their messages and managing listeners. State is
 * exposed as LiveAudienceState flows. Operations report through an optional CompletionHandler.
 * create resolves a LiveAudienceStoreImpl from LiveStoreFactory's per-liveID map and builds it on
 * the first request, so callers with the same liveID share one instance and its listeners.
 */
package io.trtc.tuikit.atomicxcore.api.live

import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.barrage.BarrageStore
import io.trtc.tuikit.atomicxcore.api.device.DeviceStore
import io.trtc.tuikit.atomicxcore.api.gift.GiftStore
import io.trtc.tuikit.atomicxcore.impl.barrage.BarrageStoreImpl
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

abstract class LiveAudienceStore {
    abstract val liveAudienceState: LiveAudienceState

    abstract fun fetchAudienceList(completion: CompletionHandler?)

    abstract fun setAdministrator(userID: String, completion: CompletionHandler?)

    abstract fun revokeAdministrator(userID: String, completion: CompletionHandler?)

    abstract fun kickUserOutOfRoom(userID: String, completion: CompletionHandler?)

    abstract fun disableSendMessage(userID: String, isDisable: Boolean, completion: CompletionHandler?)

    abstract fun addLiveAudienceListener(liveAudienceListener: LiveAudienceListener)

    abstract fun removeLiveAudienceListener(liveAudienceListener: LiveAudienceListener)

    companion object {
        @JvmStatic
        fun create(liveID: String): LiveAudienceStore {
            val factory = LiveStoreFactory.instance
            // Device and list stores are shared singletons; the other stores are cached per liveID and type name.
            val store: LiveAudienceStore = when (LiveAudienceStore::class.java.name) {
                DeviceStore::class.java.name -> DeviceStoreHolder.getInstance() as LiveAudienceStore
                LiveListStore::class.java.name -> LiveListStoreImpl.lazyInstance.value as LiveAudienceStore
                else -> {
                    // An empty liveID only produces a log entry; creation still proceeds and the
                    // store is cached under the empty key.
                    if (liveID.isEmpty()) {
                        factory.logger.log(1, "getStore ${LiveAudienceStore::class.java} liveID is empty")
                    }
                    // Fetches or creates the room's inner map, keyed by store class name, so each
                    // room keeps one cached store per type.
                    val liveStores = factory.storeMap.getOrPut(liveID) { ConcurrentHashMap() }
                    val key = LiveAudienceStore::class.java.name
                    // Builds a store only on a cache miss; later create calls with the same liveID
                    // get the cached object, not a new one.
                    val cached = liveStores.getOrPut(key) {
                        when (LiveAudienceStore::class.java.name) {
                            BarrageStore::class.java.name -> BarrageStoreImpl(liveID)
                            BattleStore::class.java.name -> BattleStoreImpl(liveID)
                            CoGuestStore::class.java.name -> CoGuestStoreImpl(liveID)
                            CoHostStore::class.java.name -> CoHostStoreImpl(liveID)
                            GiftStore::class.java.name -> GiftStoreImpl(liveID)
                            LikeStore::class.java.name -> LikeStoreImpl(liveID)
                            // This is the branch taken here, producing a LiveAudienceStoreImpl for
                            // liveID.
                            LiveAudienceStore::class.java.name -> LiveAudienceStoreImpl(liveID)
                            LiveSeatStore::class.java.name -> LiveSeatStoreImpl(liveID)
                            LiveSummaryStore::class.java.name -> LiveSummaryStoreImpl(liveID)
                            else -> throw Exception("type is not supported")
                        }
                    }
                    // The cached value is cast back to the public abstract type returned to
                    // callers.
                    cached as LiveAudienceStore
                }
            }
            return store
        }
    }
}
