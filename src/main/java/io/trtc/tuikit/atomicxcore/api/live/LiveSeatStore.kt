/*
 * Declares the seat API of one room. liveSeatState exposes the seats, the canvas, the speakers and
 * the pending requests. Methods act on a seat by index or on a user by userID, and
 * LiveSeatListener objects hear when an admin opens or closes the local camera or microphone.
 * Instances are cached in LiveStoreFactory.instance.storeMap, keyed first by liveID and then by
 * this class's name.
 */
package io.trtc.tuikit.atomicxcore.api.live

import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.impl.live.LiveSeatStoreImpl
import io.trtc.tuikit.atomicxcore.impl.live.LiveStoreFactory
import java.util.concurrent.ConcurrentHashMap

/**
 * The seats of one live room: take, leave, move, lock and kick, and the seated users' devices.
 */
abstract class LiveSeatStore {
    abstract val liveSeatState: LiveSeatState

    abstract fun takeSeat(seatIndex: Int, completion: CompletionHandler?)

    abstract fun leaveSeat(completion: CompletionHandler?)

    /**
     * userID and policy are both nullable; policy decides what happens when targetIndex is already
     * taken.
     */
    abstract fun moveUserToSeat(userID: String?, targetIndex: Int, policy: MoveSeatPolicy?, completion: CompletionHandler?)

    abstract fun lockSeat(seatIndex: Int, completion: CompletionHandler?)

    abstract fun unlockSeat(seatIndex: Int, completion: CompletionHandler?)

    abstract fun kickUserOutOfSeat(userID: String?, completion: CompletionHandler?)

    abstract fun openRemoteCamera(userID: String?, policy: DeviceControlPolicy, completion: CompletionHandler?)

    abstract fun closeRemoteCamera(userID: String?, completion: CompletionHandler?)

    abstract fun openRemoteMicrophone(userID: String?, policy: DeviceControlPolicy, completion: CompletionHandler?)

    abstract fun closeRemoteMicrophone(userID: String?, completion: CompletionHandler?)

    abstract fun muteMicrophone()

    abstract fun unmuteMicrophone(completion: CompletionHandler?)

    abstract fun addLiveSeatEventListener(listener: LiveSeatListener?)

    abstract fun removeLiveSeatEventListener(listener: LiveSeatListener?)

    companion object {
        /** Repeated calls with the same liveID return the same instance, cached with the room's other stores. */
        @JvmStatic
        fun create(liveID: String): LiveSeatStore {
            // Kotlin's ConcurrentMap.getOrPut keeps one value per key, but under a race its lambda
            // may build a spare object that is then dropped.
            val liveStores = LiveStoreFactory.instance.storeMap.getOrPut(liveID) { ConcurrentHashMap() }
            // Keying by class name lets GiftStore and LiveSummaryStore share the same per-room map
            // without colliding with this store.
            return liveStores.getOrPut(LiveSeatStore::class.java.name) { LiveSeatStoreImpl(liveID) } as LiveSeatStore
        }
    }
}
