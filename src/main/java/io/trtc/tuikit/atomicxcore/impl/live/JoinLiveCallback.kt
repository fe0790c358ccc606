/*
 * Completes joining a live room. On success it converts the engine room info into the store's
 * current live info and runs afterEnterRoom on each observer registered under that live ID in the
 * factory's store map. It then returns the converted info to the handler. On failure it logs the
 * error, turns live QoS off and reports the failure.
 */
package io.trtc.tuikit.atomicxcore.impl.live

import app.room.ErrorCode
import io.trtc.tuikit.atomicxcore.api.live.LiveInfoCompletionHandler
import live.conference.LiveRoomInfo
import live.conference.RoomInfoCallback

internal class JoinLiveCallback(
    val manager: LiveListStoreImpl,
    val handler: LiveInfoCompletionHandler?
) : RoomInfoCallback {

    override fun onSuccess(engineLiveInfo: LiveRoomInfo) {
        manager.liveInfoFlow.value = LiveInfoConverter.toLiveInfo(engineLiveInfo)
        manager.logger.log(0, "joinLive onSuccess,liveInfo:${manager.liveInfoFlow.value}")
        val liveInfo = manager.liveInfoFlow.value
        // Notify the observers registered for this live room
        LiveStoreFactory.instance.storeMap[liveInfo.liveID]?.forEach { (_, observer) ->
            (observer as LiveRoomLifecycle).afterEnterRoom(liveInfo)
        }
        handler?.onSuccess(manager.liveInfoFlow.value)
    }

    override fun onError(code: ErrorCode, message: String) {
        manager.logger.log(2, "joinLive onError: $code, $message")
        manager.setLiveQos(false)
        handler?.onFailure(code.code, message)
    }
}
