/*
 * Declares the co-guest API for one live room. Guest-side calls apply for a seat, cancel the
 * application, answer an invitation and disconnect; host-side calls invite, cancel an invitation
 * and answer an application. Results come through optional completion handlers, current lists come
 * from coGuestState, and events go to separately registered guest and host listeners. create works
 * like BattleStore.create: it caches one CoGuestStoreImpl per live ID in LiveStoreFactory's nested
 * map, keyed by this class's name, and returns that object on every later call.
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

abstract class CoGuestStore {
    /**
     * Exposes the four lists as StateFlows, so a reader always sees the latest list and can
     * collect later changes.
     */
    abstract val coGuestState: CoGuestState

    /**
     * Takes the same seatIndex, timeout and extraInfo trio as inviteToSeat, so guest applications
     * and host invitations carry matching data.
     */
    abstract fun applyForSeat(
        seatIndex: Int,
        timeout: Int,
        extraInfo: String,
        completion: CompletionHandler?
    )

    abstract fun cancelApplication(completion: CompletionHandler?)

    /**
     * Guest-side answers identify the invitation by inviterId, while the host-side methods below
     * identify the other party by userId.
     */
    abstract fun acceptInvitation(inviterId: String, completion: CompletionHandler?)

    abstract fun rejectInvitation(inviterId: String, completion: CompletionHandler?)

    abstract fun disconnect(completion: CompletionHandler?)

    abstract fun inviteToSeat(
        userId: String,
        seatIndex: Int,
        timeout: Int,
        extraInfo: String,
        completion: CompletionHandler?
    )

    abstract fun cancelInvitation(userId: String, completion: CompletionHandler?)

    abstract fun acceptApplication(userId: String, completion: CompletionHandler?)

    abstract fun rejectApplication(userId: String, completion: CompletionHandler?)

    /**
     * Guest and host listeners are registered separately and take non-null arguments, unlike
     * BattleStore's, so Kotlin callers cannot pass null.
     */
    abstract fun addGuestListener(listener: GuestListener)

    abstract fun removeGuestListener(listener: GuestListener)

    abstract fun addHostListener(listener: HostListener)

    abstract fun removeHostListener(listener: HostListener)

    companion object {
        // Returns the cached store for liveID and constructs CoGuestStoreImpl(liveID) on the first
        // call. An empty liveID is logged and still used as the map key.
        @JvmStatic
        fun create(liveID: String): CoGuestStore {
            val factory = LiveStoreFactory.instance
            // The subject is CoGuestStore's own name, which matches none of the singleton
            // branches, so the result always comes from the per-room map.
            return when (CoGuestStore::class.java.name) {
                // Device and live list stores are process-wide singletons
                AudioEffectStore::class.java.name -> AudioEffectStoreImpl.instance as CoGuestStore
                BaseBeautyStore::class.java.name -> BaseBeautyStoreImpl.instance as CoGuestStore
                DeviceStore::class.java.name -> DeviceStoreImpl.defaultInstance as CoGuestStore
                LiveListStore::class.java.name -> LiveListStoreImpl.lazyInstance.value as CoGuestStore
                else -> {
                    if (liveID.isEmpty()) {
                        factory.logger.log(1, "getStore ${CoGuestStore::class.java} liveID is empty")
                    }
                    // One store instance per live room and store type
                    val storeMap = factory.storeMap.getOrPut(liveID) { ConcurrentHashMap() }
                    val key = CoGuestStore::class.java.name
                    // The room's map is shared with the other store types. BattleStore and
                    // CoGuestStore for one liveID live side by side under different keys.
                    storeMap.getOrPut(key) {
                        when (CoGuestStore::class.java.name) {
                            BarrageStore::class.java.name -> BarrageStoreImpl(liveID)
                            BattleStore::class.java.name -> BattleStoreImpl(liveID)
                            // This branch builds the store for this class, bound to liveID.
                            CoGuestStore::class.java.name -> CoGuestStoreImpl(liveID)
                            CoHostStore::class.java.name -> CoHostStoreImpl(liveID)
                            GiftStore::class.java.name -> GiftStoreImpl(liveID)
                            LikeStore::class.java.name -> LikeStoreImpl(liveID)
                            LiveAudienceStore::class.java.name -> LiveAudienceStoreImpl(liveID)
                            LiveSeatStore::class.java.name -> LiveSeatStoreImpl(liveID)
                            LiveSummaryStore::class.java.name -> LiveSummaryStoreImpl(liveID)
                            else -> throw Exception("type is not supported")
                        }
                    } as CoGuestStore
                }
            }
        }
    }
}
