package io.trtc.tuikit.atomicxcore.api.barrage

import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.impl.barrage.BarrageStoreImpl
import io.trtc.tuikit.atomicxcore.impl.live.LiveStoreFactory
import java.util.concurrent.ConcurrentHashMap

/**
 * The bullet chat of one live room: send text or custom messages, add local tips.
 */
abstract class BarrageStore {

    companion object {
        /**
         * Repeated calls with the same liveID return the same instance, cached with the room's
         * other stores.
         */
        @JvmStatic
        fun create(liveID: String): BarrageStore {
            val liveStores = LiveStoreFactory.instance.storeMap.getOrPut(liveID) { ConcurrentHashMap() }
            return liveStores.getOrPut(BarrageStore::class.java.name) { BarrageStoreImpl(liveID) } as BarrageStore
        }
    }

    abstract val barrageState: BarrageState

    abstract fun sendTextMessage(text: String?, extensionInfo: Map<String, String>? = null, completionHandler: CompletionHandler? = null)

    abstract fun sendCustomMessage(businessID: String?, data: String?, completionHandler: CompletionHandler? = null)

    abstract fun appendLocalTip(message: Barrage)
}
