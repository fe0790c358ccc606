/*
 * Declares the battle API for one live room. Callers get a store through create, then send battle
 * requests, cancellations, answers and exits, each with an optional callback, and watch results
 * through battleState and registered listeners. create resolves the instance through
 * LiveStoreFactory, which keeps a nested map from live ID to store type name to store. Every call
 * with the same live ID therefore hands back the same BattleStoreImpl.
 */
package io.trtc.tuikit.atomicxcore.api.live

import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.barrage.BarrageStore
import io.trtc.tuikit.atomicxcore.api.device.AudioEffectStore
import io.trtc.tuikit.atomicxcore.api.device.BaseBeautyStore
import io.trtc.tuikit.atomicxcore.api.device.DeviceStore
import io.trtc.tuikit.atomicxcore.api.gift.GiftStore
import io.trtc.tuikit.atomicxcore.impl.barrage.BarrageStoreImpl
import io.trtc.tuikit.atomicxcore.impl.device.AudioEffectStoreImpl
import io.trtc.tuikit.atomicxcore.impl.device.BaseBeautyStoreImpl
import io.trtc.tuikit.atomicxcore.impl.device.DeviceStoreImpl
import io.trtc.tuikit.atomicxcore.impl.gift.GiftStoreImpl
import io.trtc.tuikit.atomicxcore.impl.live.BattleStoreImpl
import io.trtc.tuikit.atomicxcore.impl.live.CoGuestStoreImpl
import io.trtc.tuikit.atomicxcore.impl.live.CoHostStoreImpl
import io.trtc.tuikit.atomicxcore.impl.live.LiveAudienceStoreImpl
import io.trtc.tuikit.atomicxcore.impl.live.LikeStoreImpl
import io.trtc.tuikit.atomicxcore.impl.live.LiveListStoreImpl
import io.trtc.tuikit.atomicxcore.impl.live.LiveSeatStoreImpl
import io.trtc.tuikit.atomicxcore.impl.live.LiveStoreFactory
import io.trtc.tuikit.atomicxcore.impl.live.LiveSummaryStoreImpl
import java.util.concurrent.ConcurrentHashMap

abstract class BattleStore {
    abstract val battleState: BattleState

    /**
     * Unlike the other operations, the result comes back through a BattleRequestCallback rather
     * than a CompletionHandler. Every callback parameter in this class is nullable, so callers may
     * omit it.
     */
    abstract fun requestBattle(config: BattleConfig, userIdList: List<String>, timeout: Int, completionHandler: BattleRequestCallback?)
    /**
     * battleId is nullable here and in the accept, reject and exit calls below.
     */
    abstract fun cancelBattleRequest(battleId: String?, userIdList: List<String>, completionHandler: CompletionHandler?)

    abstract fun acceptBattle(battleId: String?, completionHandler: CompletionHandler?)
    abstract fun rejectBattle(battleId: String?, completionHandler: CompletionHandler?)

    abstract fun exitBattle(battleId: String?, completionHandler: CompletionHandler?)

    /**
     * Both listener methods accept null, unlike the listener methods of CoGuestStore.
     */
    abstract fun addBattleListener(listener: BattleListener?)
    abstract fun removeBattleListener(listener: BattleListener?)

    companion object {
        // Returns the store cached for liveID and constructs it on first use. For example, calling
        // create("room1") twice puts one BattleStoreImpl("room1") under key
        // io.trtc.tuikit.atomicxcore.api.live.BattleStore in the map for "room1" and returns that
        // same object both times. create("room2") builds a separate one.
        @JvmStatic
        fun create(liveID: String): BattleStore {
            val factory = LiveStoreFactory.instance
            // The subject is BattleStore's own fully qualified name, which differs from each
            // singleton type's name. Control therefore reaches the else branch and the per-room
            // map.
            return when (BattleStore::class.java.name) {
                // Device and live list stores are process-wide singletons
                AudioEffectStore::class.java.name -> AudioEffectStoreImpl.instance as BattleStore
                BaseBeautyStore::class.java.name -> BaseBeautyStoreImpl.instance as BattleStore
                DeviceStore::class.java.name -> DeviceStoreImpl.defaultInstance as BattleStore
                LiveListStore::class.java.name -> LiveListStoreImpl.lazyInstance.value as BattleStore
                else -> {
                    // An empty liveID is only logged at level 1. Creation still goes ahead and the
                    // empty string becomes a map key, so all such callers share one store.
                    if (liveID.isEmpty()) {
                        factory.logger.log(1, "getStore ${BattleStore::class.java} liveID is empty")
                    }
                    // One store instance per live room and store type
                    val storeMap = factory.storeMap.getOrPut(liveID) { ConcurrentHashMap() }
                    // Keying by class name lets one room hold a single instance of each store type
                    // side by side.
                    val key = BattleStore::class.java.name
                    // The lambda runs only when nothing is cached under this key yet. Later calls
                    // skip construction and return the cached object.
                    storeMap.getOrPut(key) {
                        when (BattleStore::class.java.name) {
                            BarrageStore::class.java.name -> BarrageStoreImpl(liveID)
                            // This is the branch taken here, building a store bound to liveID.
                            BattleStore::class.java.name -> BattleStoreImpl(liveID)
                            CoGuestStore::class.java.name -> CoGuestStoreImpl(liveID)
                            CoHostStore::class.java.name -> CoHostStoreImpl(liveID)
                            GiftStore::class.java.name -> GiftStoreImpl(liveID)
                            LikeStore::class.java.name -> LikeStoreImpl(liveID)
                            LiveAudienceStore::class.java.name -> LiveAudienceStoreImpl(liveID)
                            LiveSeatStore::class.java.name -> LiveSeatStoreImpl(liveID)
                            LiveSummaryStore::class.java.name -> LiveSummaryStoreImpl(liveID)
                            else -> throw Exception("type is not supported")
                        }
                    } as BattleStore
                }
            }
        }
    }
}
