package io.trtc.tuikit.atomicxcore.impl.live

import io.trtc.tuikit.atomicxcore.api.live.LiveInfo

/**
 * A store of one live room, told when the user enters and leaves it.
 */
interface LiveRoomLifecycle {
    fun beforeEnterRoom(liveID: String)

    fun afterEnterRoom(liveInfo: LiveInfo)

    fun leaveRoom(liveID: String)
}
