package io.trtc.tuikit.atomicxcore.impl.live

import io.trtc.tuikit.atomicxcore.impl.common.Logger2
import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps the stores of each live room (by liveID, then by store class name) and tells them when the
 * user enters and leaves the room.
 */
class LiveStoreFactory {
    val logger = Logger2("AtomicXCore-Live", "LiveStoreFactory")
    val storeMap = ConcurrentHashMap<String, ConcurrentHashMap<String, Any>>()

    fun onEnter(liveID: String) {
        storeMap[liveID]?.values?.forEach { (it as? LiveRoomLifecycle)?.beforeEnterRoom(liveID) }
    }

    fun onLeave(liveID: String) = releaseStores(liveID)

    /** The room's stores leave it and are dropped, so a later entry builds new ones. */
    fun releaseStores(liveID: String) {
        storeMap.remove(liveID)?.values?.forEach { (it as? LiveRoomLifecycle)?.leaveRoom(liveID) }
    }

    companion object {
        val instance: LiveStoreFactory by lazy { StoreFactory() as LiveStoreFactory }
    }
}
