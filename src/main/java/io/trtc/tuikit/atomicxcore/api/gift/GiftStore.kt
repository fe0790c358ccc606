package io.trtc.tuikit.atomicxcore.api.gift

import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.impl.gift.GiftStoreImpl
import io.trtc.tuikit.atomicxcore.impl.live.LiveStoreFactory
import java.util.concurrent.ConcurrentHashMap

/**
 * The gifts of one live room: which can be sent, sending one, and hearing of gifts sent.
 */
abstract class GiftStore {

    companion object {
        /**
         * Repeated calls with the same liveID return the same instance, cached with the room's
         * other stores.
         */
        @JvmStatic
        fun create(liveID: String): GiftStore {
            val liveStores = LiveStoreFactory.instance.storeMap.getOrPut(liveID) { ConcurrentHashMap() }
            return liveStores.getOrPut(GiftStore::class.java.name) { GiftStoreImpl(liveID) } as GiftStore
        }
    }

    abstract fun getGiftState(): GiftState

    abstract fun refreshUsableGifts(completion: CompletionHandler? = null)

    abstract fun sendGift(giftID: String, count: Int, completion: CompletionHandler? = null)

    abstract fun addGiftListener(listener: GiftListener)

    abstract fun removeGiftListener(listener: GiftListener)

    abstract fun setLanguage(language: String)
}
