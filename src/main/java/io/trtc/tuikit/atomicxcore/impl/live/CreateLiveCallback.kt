/*
 * Handles the engine's reply to creating a live. On success it stores the converted LiveInfo,
 * tells the room's registered lifecycles that the room was entered, and then completes the caller.
 */
package io.trtc.tuikit.atomicxcore.impl.live

import io.trtc.tuikit.atomicxcore.api.live.LiveInfoCompletionHandler
import app.room.ErrorCode
import live.conference.LiveRoomInfo
import live.conference.RoomInfoCallback

internal class CreateLiveCallback(
    private val store: LiveListStoreImpl,
    private val handler: LiveInfoCompletionHandler?,
) : RoomInfoCallback {

    override fun onSuccess(engineLiveInfo: LiveRoomInfo) {
        store.liveInfoFlow.value = LiveInfoConverter.toLiveInfo(engineLiveInfo)
        store.logger.log(0, "createLive onSuccess,liveInfo:${store.liveInfoFlow.value}")
        val factory = LiveStoreFactory.instance
        val liveInfo = store.liveInfoFlow.value
        // Each lifecycle stored under the new liveID is cast to LiveRoomLifecycle and gets
        // afterEnterRoom, and with no map entry none are told.
        factory.storeMap[liveInfo.liveID]?.let { lifecycles ->
            for ((_, lifecycle) in lifecycles) {
                (lifecycle as LiveRoomLifecycle).afterEnterRoom(liveInfo)
            }
        }
        handler?.onSuccess(store.liveInfoFlow.value)
    }

    override fun onError(error: ErrorCode, message: String) {
        store.logger.log(2, "createLive onError: $error, $message")
        // setLiveQos(false) runs before the handler hears the error.
        store.setLiveQos(false)
        handler?.onFailure(error.code, message)
    }
}
