package io.trtc.tuikit.atomicxcore.api.live

import io.trtc.tuikit.atomicxcore.impl.live.LiveStoreFactory
import io.trtc.tuikit.atomicxcore.impl.live.LiveSummaryStoreImpl
import java.util.concurrent.ConcurrentHashMap

/**
 * The figures of one live room while it runs: duration, viewers, gifts, likes and messages.
 */
abstract class LiveSummaryStore {
    abstract val liveSummaryState: LiveSummaryState

    companion object {
        /** Repeated calls with the same liveID return the same instance, cached with the room's other stores. */
        @JvmStatic
        fun create(liveID: String): LiveSummaryStore {
            val liveStores = LiveStoreFactory.instance.storeMap.getOrPut(liveID) { ConcurrentHashMap() }
            return liveStores.getOrPut(LiveSummaryStore::class.java.name) { LiveSummaryStoreImpl(liveID) } as LiveSummaryStore
        }
    }
}
