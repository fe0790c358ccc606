/*
 * Resolves the seat, co-guest, co-host and battle stores for one live room and starts the
 * coroutines that push their state into a LiveStoreBinder. Each store is looked up in
 * LiveStoreFactory.instance.storeMap, which maps a live ID to an inner map from store interface
 * name to store instance. A store is created and cached there on first use, so every lookup for
 * the same live ID and type gets one shared instance. Each store is resolved before the jobs that
 * read it are launched in the caller's scope, and nothing here cancels those jobs, so their
 * lifetime follows that scope.
 */
package io.trtc.tuikit.atomicxcore.impl.view.live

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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap

/**
 * Holds the scope that owns every launched job, the live ID used both as the cache key and as the
 * constructor argument for new stores, and the binder handed to every sync job and collector.
 */
internal class LiveStoresInitializer(
    private val scope: CoroutineScope,
    private val liveId: String,
    private val controller: LiveStoreBinder,
) {
    /**
     * Runs the same lookup four times, once per store type, each followed by its launches; calling
     * it again for the same live ID reuses the cached stores but launches another set of jobs,
     * since no launched job is tracked here.
     */
    fun initialize() {
        // Device and list stores are global singletons; all other stores are cached per live ID.
        val seatLiveId = liveId
        // The factory singleton supplies both the logger and the shared per-live store cache used
        // below.
        val seatManager = LiveStoreFactory.instance

        // The branch is chosen by comparing fully qualified interface names; LiveSeatStore matches
        // none of the four global types, so the else branch runs here.
        val seatStore = run {
            val name = LiveSeatStore::class.java.name
            if (name == AudioEffectStore::class.java.name) {
                @Suppress("UNCHECKED_CAST")
                AudioEffectStoreHolder.getStore() as LiveSeatStore
            } else if (name == BaseBeautyStore::class.java.name) {
                @Suppress("UNCHECKED_CAST")
                BaseBeautyStoreHolder.getStore() as LiveSeatStore
            } else if (name == DeviceStore::class.java.name) {
                @Suppress("UNCHECKED_CAST")
                DeviceStoreHolder.getInstance() as LiveSeatStore
            } else if (name == LiveListStore::class.java.name) {
                @Suppress("UNCHECKED_CAST")
                LiveListStoreImpl.lazyInstance.value as LiveSeatStore
            } else {
                // Logged on each pass through the per-live path, with the requested store's class
                // in the message.
                seatManager.logger.log(1, "getStore ${LiveSeatStore::class.java} liveID is empty")
                // This cache is reached through the factory singleton, so entries made here are
                // seen by any other lookup in it for the same live ID.
                val liveStores = seatManager.storeMap
                // Example: on first use of live ID "room1" no entry exists, so a new empty
                // ConcurrentHashMap is inserted below; later lookups for "room1" find that map
                // here.
                val cached = liveStores.get(seatLiveId)
                val storeMapEntry = if (cached != null) {
                    cached
                } else {
                    val newMap = ConcurrentHashMap<String, Any>()
                    // putIfAbsent makes the insert atomic: if another thread stored a map for this
                    // live ID after the get above, that map is returned and used instead of
                    // newMap, so both callers share one inner map.
                    val previous = liveStores.putIfAbsent(seatLiveId, newMap)
                    if (previous != null) previous else newMap
                }

                // Instances are kept as Any inside the inner map and cast back to the requested
                // interface at the end.
                val storeMap = storeMapEntry as MutableMap<String, Any>

                // The key is the interface's qualified name, such as
                // "io.trtc.tuikit.atomicxcore.api.live.LiveSeatStore", not the implementation's
                // name, so lookups by interface find the cached implementation.
                val key = LiveSeatStore::class.java.name
                val existing = storeMap[key]

                // A hit returns the instance built by an earlier lookup for this live ID and type,
                // so any state it holds carries over to this initializer.
                val resolved = if (existing != null) {
                    existing
                } else {
                    // Picks the implementation whose interface name equals the requested one and
                    // passes it the live ID; here the LiveSeatStore branch matches and builds
                    // LiveSeatStoreImpl(liveId), while a name outside the nine listed types would
                    // throw.
                    val created = run {
                        val storeName = LiveSeatStore::class.java.getName()
                        if (storeName == BarrageStore::class.java.getName()) BarrageStoreImpl(seatLiveId).let { it
                        }
                        else if (storeName == BattleStore::class.java.getName()) BattleStoreImpl(seatLiveId).let { it
                        }
                        else if (storeName == CoGuestStore::class.java.getName()) CoGuestStoreImpl(seatLiveId).let { it
                        }
                        else if (storeName == CoHostStore::class.java.getName()) CoHostStoreImpl(seatLiveId).let { it
                        }
                        else if (storeName == GiftStore::class.java.getName()) GiftStoreImpl(seatLiveId).let { it
                        }
                        else if (storeName == LikeStore::class.java.getName()) LikeStoreImpl(seatLiveId).let { it
                        }
                        else if (storeName == LiveAudienceStore::class.java.getName()) LiveAudienceStoreImpl(seatLiveId).let { it
                        }
                        else if (storeName == LiveSeatStore::class.java.getName()) LiveSeatStoreImpl(seatLiveId).let { it
                        }
                        else if (storeName == LiveSummaryStore::class.java.getName()) LiveSummaryStoreImpl(seatLiveId).let { it
                        }
                        else throw java.lang.Exception("type is not supported") as Throwable
                    }
                    // Caching the new instance makes the next lookup with the same live ID and key
                    // take the hit branch instead of constructing another.
                    storeMap[key] = created
                    created
                }
                // The entry under this key was built by the branch for LiveSeatStore, so this cast
                // hands it back under that interface.
                resolved as LiveSeatStore
            }
        }
        // seatStoreSyncJob builds the coroutine body from the binder and the resolved store; it is
        // launched only once the store exists.
        scope.launch(block = seatStoreSyncJob(controller, seatStore))

        // Same lookup as for the seat store, keyed by CoGuestStore's name, yielding the cached or
        // a new CoGuestStoreImpl for this live ID.
        val coGuestLiveId = liveId
        val coGuestManager = LiveStoreFactory.instance

        val coGuestStore = run {
            val name = CoGuestStore::class.java.name
            if (name == AudioEffectStore::class.java.name) {
                @Suppress("UNCHECKED_CAST")
                AudioEffectStoreHolder.getStore() as CoGuestStore
            } else if (name == BaseBeautyStore::class.java.name) {
                @Suppress("UNCHECKED_CAST")
                BaseBeautyStoreHolder.getStore() as CoGuestStore
            } else if (name == DeviceStore::class.java.name) {
                @Suppress("UNCHECKED_CAST")
                DeviceStoreHolder.getInstance() as CoGuestStore
            } else if (name == LiveListStore::class.java.name) {
                @Suppress("UNCHECKED_CAST")
                LiveListStoreImpl.lazyInstance.value as CoGuestStore
            } else {
                coGuestManager.logger.log(1, "getStore ${CoGuestStore::class.java} liveID is empty")
                val liveStores = coGuestManager.storeMap
                val cached = liveStores.get(coGuestLiveId)
                val storeMapEntry = if (cached != null) {
                    cached
                } else {
                    val newMap = ConcurrentHashMap<String, Any>()
                    val previous = liveStores.putIfAbsent(coGuestLiveId, newMap)
                    if (previous != null) previous else newMap
                }

                val storeMap = storeMapEntry as MutableMap<String, Any>

                val key = CoGuestStore::class.java.name
                val existing = storeMap[key]

                val resolved = if (existing != null) {
                    existing
                } else {
                    val created = run {
                        val storeName = CoGuestStore::class.java.getName()
                        if (storeName == BarrageStore::class.java.getName()) BarrageStoreImpl(coGuestLiveId).let { it
                        }
                        else if (storeName == BattleStore::class.java.getName()) BattleStoreImpl(coGuestLiveId).let { it
                        }
                        else if (storeName == CoGuestStore::class.java.getName()) CoGuestStoreImpl(coGuestLiveId).let { it
                        }
                        else if (storeName == CoHostStore::class.java.getName()) CoHostStoreImpl(coGuestLiveId).let { it
                        }
                        else if (storeName == GiftStore::class.java.getName()) GiftStoreImpl(coGuestLiveId).let { it
                        }
                        else if (storeName == LikeStore::class.java.getName()) LikeStoreImpl(coGuestLiveId).let { it
                        }
                        else if (storeName == LiveAudienceStore::class.java.getName()) LiveAudienceStoreImpl(coGuestLiveId).let { it
                        }
                        else if (storeName == LiveSeatStore::class.java.getName()) LiveSeatStoreImpl(coGuestLiveId).let { it
                        }
                        else if (storeName == LiveSummaryStore::class.java.getName()) LiveSummaryStoreImpl(coGuestLiveId).let { it
                        }
                        else throw java.lang.Exception("type is not supported") as Throwable
                    }
                    storeMap[key] = created
                    created
                }
                resolved as CoGuestStore
            }
        }
        // Three coroutines read the same co-guest store: a sync job plus separate collectors for
        // applicants and invitees, each given the binder.
        scope.launch(block = coGuestStoreSyncJob(controller, coGuestStore))
        // Each collector gets its own coroutine, and launch returns at once, so a collect that
        // keeps suspending does not hold up the launches after it.
        scope.launch { CoGuestApplicantsCollector(controller, coGuestStore).collect() }
        scope.launch { CoGuestInviteesCollector(controller, coGuestStore).collect() }

        // Same lookup again, keyed by CoHostStore's name; the co-host store gets no sync job, only
        // collectors for connected hosts, applicants and invitees.
        val coHostLiveId = liveId
        val coHostManager = LiveStoreFactory.instance

        val coHostStore = run {
            val name = CoHostStore::class.java.name
            if (name == AudioEffectStore::class.java.name) {
                @Suppress("UNCHECKED_CAST")
                AudioEffectStoreHolder.getStore() as CoHostStore
            } else if (name == BaseBeautyStore::class.java.name) {
                @Suppress("UNCHECKED_CAST")
                BaseBeautyStoreHolder.getStore() as CoHostStore
            } else if (name == DeviceStore::class.java.name) {
                @Suppress("UNCHECKED_CAST")
                DeviceStoreHolder.getInstance() as CoHostStore
            } else if (name == LiveListStore::class.java.name) {
                @Suppress("UNCHECKED_CAST")
                LiveListStoreImpl.lazyInstance.value as CoHostStore
            } else {
                coHostManager.logger.log(1, "getStore ${CoHostStore::class.java} liveID is empty")
                val liveStores = coHostManager.storeMap
                val cached = liveStores.get(coHostLiveId)
                val storeMapEntry = if (cached != null) {
                    cached
                } else {
                    val newMap = ConcurrentHashMap<String, Any>()
                    val previous = liveStores.putIfAbsent(coHostLiveId, newMap)
                    if (previous != null) previous else newMap
                }

                val storeMap = storeMapEntry as MutableMap<String, Any>

                val key = CoHostStore::class.java.name
                val existing = storeMap[key]

                val resolved = if (existing != null) {
                    existing
                } else {
                    val created = run {
                        val storeName = CoHostStore::class.java.getName()
                        if (storeName == BarrageStore::class.java.getName()) BarrageStoreImpl(coHostLiveId).let { it
                        }
                        else if (storeName == BattleStore::class.java.getName()) BattleStoreImpl(coHostLiveId).let { it
                        }
                        else if (storeName == CoGuestStore::class.java.getName()) CoGuestStoreImpl(coHostLiveId).let { it
                        }
                        else if (storeName == CoHostStore::class.java.getName()) CoHostStoreImpl(coHostLiveId).let { it
                        }
                        else if (storeName == GiftStore::class.java.getName()) GiftStoreImpl(coHostLiveId).let { it
                        }
                        else if (storeName == LikeStore::class.java.getName()) LikeStoreImpl(coHostLiveId).let { it
                        }
                        else if (storeName == LiveAudienceStore::class.java.getName()) LiveAudienceStoreImpl(coHostLiveId).let { it
                        }
                        else if (storeName == LiveSeatStore::class.java.getName()) LiveSeatStoreImpl(coHostLiveId).let { it
                        }
                        else if (storeName == LiveSummaryStore::class.java.getName()) LiveSummaryStoreImpl(coHostLiveId).let { it
                        }
                        else throw java.lang.Exception("type is not supported") as Throwable
                    }
                    storeMap[key] = created
                    created
                }
                resolved as CoHostStore
            }
        }
        scope.launch { CoHostConnectedCollector(controller, coHostStore).collect() }
        scope.launch { CoHostApplicantCollector(controller, coHostStore).collect() }
        scope.launch { CoHostInviteesCollector(controller, coHostStore).collect() }

        val battleLiveId = liveId
        val battleManager = LiveStoreFactory.instance

        // Last lookup, keyed by BattleStore's name, yielding the battle store shared with any
        // other lookup for this live ID.
        val battleStore = run {
            val name = BattleStore::class.java.name
            if (name == AudioEffectStore::class.java.name) {
                @Suppress("UNCHECKED_CAST")
                AudioEffectStoreHolder.getStore() as BattleStore
            } else if (name == BaseBeautyStore::class.java.name) {
                @Suppress("UNCHECKED_CAST")
                BaseBeautyStoreHolder.getStore() as BattleStore
            } else if (name == DeviceStore::class.java.name) {
                @Suppress("UNCHECKED_CAST")
                DeviceStoreHolder.getInstance() as BattleStore
            } else if (name == LiveListStore::class.java.name) {
                @Suppress("UNCHECKED_CAST")
                LiveListStoreImpl.lazyInstance.value as BattleStore
            } else {
                battleManager.logger.log(1, "getStore ${BattleStore::class.java} liveID is empty")
                val liveStores = battleManager.storeMap
                val cached = liveStores.get(battleLiveId)
                val storeMapEntry = if (cached != null) {
                    cached
                } else {
                    val newMap = ConcurrentHashMap<String, Any>()
                    val previous = liveStores.putIfAbsent(battleLiveId, newMap)
                    if (previous != null) previous else newMap
                }

                val storeMap = storeMapEntry as MutableMap<String, Any>

                val key = BattleStore::class.java.name
                val existing = storeMap[key]

                val resolved = if (existing != null) {
                    existing
                } else {
                    val created = run {
                        val storeName = BattleStore::class.java.getName()
                        if (storeName == BarrageStore::class.java.getName()) BarrageStoreImpl(battleLiveId).let { it
                        }
                        else if (storeName == BattleStore::class.java.getName()) BattleStoreImpl(battleLiveId).let { it
                        }
                        else if (storeName == CoGuestStore::class.java.getName()) CoGuestStoreImpl(battleLiveId).let { it
                        }
                        else if (storeName == CoHostStore::class.java.getName()) CoHostStoreImpl(battleLiveId).let { it
                        }
                        else if (storeName == GiftStore::class.java.getName()) GiftStoreImpl(battleLiveId).let { it
                        }
                        else if (storeName == LikeStore::class.java.getName()) LikeStoreImpl(battleLiveId).let { it
                        }
                        else if (storeName == LiveAudienceStore::class.java.getName()) LiveAudienceStoreImpl(battleLiveId).let { it
                        }
                        else if (storeName == LiveSeatStore::class.java.getName()) LiveSeatStoreImpl(battleLiveId).let { it
                        }
                        else if (storeName == LiveSummaryStore::class.java.getName()) LiveSummaryStoreImpl(battleLiveId).let { it
                        }
                        else throw java.lang.Exception("type is not supported") as Throwable
                    }
                    storeMap[key] = created
                    created
                }
                resolved as BattleStore
            }
        }
        // The battle store feeds two collectors, one for the current battle info and one for the
        // battle users, both writing through the same binder.
        scope.launch { CurrentBattleInfoCollector(controller, battleStore).collect() }
        scope.launch { BattleUsersCollector(controller, battleStore).collect() }
    }
}
