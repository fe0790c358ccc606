package io.trtc.tuikit.atomicxcore.api.live

import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.barrage.BarrageStore
import io.trtc.tuikit.atomicxcore.api.device.AudioEffectStore
import io.trtc.tuikit.atomicxcore.api.device.BaseBeautyStore
import io.trtc.tuikit.atomicxcore.api.device.DeviceStore
import io.trtc.tuikit.atomicxcore.api.gift.GiftStore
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

/**
 * Abstract API. Get instances through create(), which keeps one cached instance per liveID.
 */
abstract class CoHostStore {

    companion object {
        @JvmStatic
        fun create(liveID: String): CoHostStore {
            // The factory supplies the logger and the per-room store cache used below.
            val factory = LiveStoreFactory.instance
            val store: CoHostStore
            // These four stores are process-wide holders that ignore liveID. CoHostStore's own
            // name matches none of them, so the per-room branch below is always taken.
            if (CoHostStore::class.java.name == AudioEffectStore::class.java.name) {
                store = AudioEffectStoreHolder.getStore() as CoHostStore
            } else if (CoHostStore::class.java.name == BaseBeautyStore::class.java.name) {
                store = BaseBeautyStoreHolder.getStore() as CoHostStore
            } else if (CoHostStore::class.java.name == DeviceStore::class.java.name) {
                store = DeviceStoreHolder.getInstance() as CoHostStore
            } else if (CoHostStore::class.java.name == LiveListStore::class.java.name) {
                store = LiveListStoreImpl.lazyInstance.value as CoHostStore
            } else {
                factory.logger.log(1, "getStore ${CoHostStore::class.java} liveID is empty")
                // Stores are cached per live room, keyed by the store class name
                val stores: MutableMap<String, Any> = factory.storeMap.getOrPut(liveID) { ConcurrentHashMap() }
                // The key is the fully qualified class name, so each store type gets its own slot
                // in a room's map.
                val key = CoHostStore::class.java.name
                // Later calls with the same liveID return the instance cached here rather than
                // building a new one.
                val instance = stores.getOrPut(key) {
                    // Every constructor here takes liveID. A class name not listed throws
                    // Exception("type is not supported"). For this class, the CoHostStoreImpl
                    // branch is the one matched.
                    when (CoHostStore::class.java.name) {
                        BarrageStore::class.java.name -> BarrageStoreImpl(liveID)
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
                }
                // The cast holds because the value cached under this key was built as
                // CoHostStoreImpl.
                store = instance as CoHostStore
            }
            return store
        }
    }

    /**
     * Co-hosting status and data
     * @description Central data repository for multi-room co-hosting functionality, containing co-hosting status, connection list, invitation management, and all other state information. Developers can access room lists, approval statuses, and co-hosting participant information through this property
     */
    abstract val coHostState: CoHostState

    /**
     * Multi-room co-hosting event listener management
     * @description Adds a CoHostListener to receive multi-room co-hosting related events, including connection status changes, invitation events, application notifications, etc. Developers can add listeners as needed and receive real-time multi-room co-hosting notifications
     * @param listener
     */
    abstract fun addCoHostListener(listener: CoHostListener)

    /**
     * Multi-room co-hosting event listener management
     * @description Removes multi-room co-hosting event listeners, stopping the reception of relevant multi-room co-hosting event notifications
     * @param listener
     */
    abstract fun removeCoHostListener(listener: CoHostListener)

    /**
     * Applies for multi-room co-hosting
     * @param hostLiveID Unique identifier of the room to connect
     * @param layoutTemplate Co-hosting display layout template
     * @param timeout Timeout in seconds
     * @param extensionInfo Extended information
     * @param completion Operation completion callback
     */
    abstract fun requestHostConnection(
        hostLiveID: String?,
        layoutTemplate: CoHostLayoutTemplate,
        timeout: Int,
        extensionInfo: String?,
        completion: CompletionHandler?
    )

    /**
     * Responds to multi-room co-hosting invitation
     * @param hostLiveID Unique identifier of the room to which you want to connect
     * @param completion Operation completion callback
     */
    abstract fun acceptHostConnection(hostLiveID: String?, completion: CompletionHandler?)

    /**
     * Responds to multi-room co-hosting invitation
     * @param hostLiveID Unique identifier of the room to which you want to connect
     * @param completion Operation completion callback
     */
    abstract fun rejectHostConnection(hostLiveID: String?, completion: CompletionHandler?)

    /**
     * Cancels multi-room co-hosting
     * @param hostLiveID Unique identifier of the room to which you want to cancel the connection request
     * @param completion Operation completion callback
     */
    abstract fun cancelHostConnection(hostLiveID: String?, completion: CompletionHandler?)

    /**
     * Exits multi-room co-hosting
     * @param completion Operation completion callback
     */
    abstract fun exitHostConnection(completion: CompletionHandler?)

    /**
     * Gets co-hosting recommended list
     * @description Gets a list of rooms recommended for cross-room co-hosting. The list supports paging.
     * @param cursor Pagination cursor
     * @param completion
     */
    abstract fun getCoHostCandidates(cursor: String, completion: CompletionHandler?)
}
