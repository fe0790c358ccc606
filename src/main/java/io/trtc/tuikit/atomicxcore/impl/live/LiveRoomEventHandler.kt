/*
 * Reacts to room events from the engine for the live list store. For a non-audio seat template,
 * most handlers switch live QoS off, then release the current live's stores and reset liveInfoFlow
 * to a default video-grid LiveInfo. Engine reasons are mapped to public reasons by ordinal before
 * listeners are notified.
 */
package io.trtc.tuikit.atomicxcore.impl.live

import app.util.DismissReason
import app.util.KickedReason
import app.util.RoomEventListener
import io.trtc.tuikit.atomicxcore.api.live.LiveEndedReason
import io.trtc.tuikit.atomicxcore.api.live.LiveInfo
import io.trtc.tuikit.atomicxcore.api.live.LiveKickedOutReason
import io.trtc.tuikit.atomicxcore.api.live.SeatLayoutTemplate
import io.trtc.tuikit.atomicxcore.impl.barrage.BarrageLog

internal class LiveRoomEventHandler(private val store: LiveListStoreImpl) : RoomEventListener() {

    override fun onRoomDismissed(roomID: String, reason: DismissReason) {
        store.logger.log(0, "onRoomDismissed: $roomID, $reason")

        // The seat template must be read before liveInfoFlow is reset below, or the check would
        // see the default template instead of the live's own.
        if (!LiveInfoConverter.isAudioSeatTemplate(store.liveInfoFlow.value.seatTemplate)) {
            store.setLiveQos(false)
        }

        val liveInfo = store.liveInfoFlow.value
        store.pendingTasks.notify(WillLeaveRoomNotifier(liveInfo.liveID))

        // Stores are released by the stored liveID, which may differ from roomID, and the reset
        // below happens only when the two match.
        LiveStoreFactory.instance.releaseStores(liveInfo.liveID)

        if (store.liveInfoFlow.value.liveID == roomID) {
            store.liveInfoFlow.value = LiveInfo(seatTemplate = SeatLayoutTemplate.VideoDynamicGrid9Seats)
        }

        // Ordinal 0 maps to ENDED_BY_HOST and 1 to ENDED_BY_SERVER, and any other ordinal throws
        // NoWhenBranchMatchedException before listeners are notified.
        val endedReason = when (reason.ordinal) {
            0 -> LiveEndedReason.ENDED_BY_HOST
            1 -> LiveEndedReason.ENDED_BY_SERVER
            else -> throw NoWhenBranchMatchedException()
        }
        store.listenerSet.notify(
            LiveEndedNotifier(
                roomID = roomID,
                reason = endedReason,
            )
        )
    }

    override fun onKickedOutOfRoom(roomID: String, reason: KickedReason, message: String) {
        store.logger.log(0, "onKickedOutOfRoom: roomID:$roomID, reason:$reason, message:$message")

        if (!LiveInfoConverter.isAudioSeatTemplate(store.liveInfoFlow.value.seatTemplate)) {
            store.setLiveQos(false)
        }

        // Unlike onRoomDismissed, no WillLeaveRoomNotifier is sent to pending tasks here.
        LiveStoreFactory.instance.releaseStores(store.liveInfoFlow.value.liveID)

        if (store.liveInfoFlow.value.liveID == roomID) {
            store.liveInfoFlow.value = LiveInfo(seatTemplate = SeatLayoutTemplate.VideoDynamicGrid9Seats)
        }

        // Ordinals 0 to 5 map in order to the six kicked-out reasons, so ordinal 3 becomes
        // FOR_NETWORK_DISCONNECTED, and any other ordinal throws.
        val kickedReason = when (reason.ordinal) {
            0 -> LiveKickedOutReason.BY_ADMIN
            1 -> LiveKickedOutReason.BY_LOGGED_ON_OTHER_DEVICE
            2 -> LiveKickedOutReason.BY_SERVER
            3 -> LiveKickedOutReason.FOR_NETWORK_DISCONNECTED
            4 -> LiveKickedOutReason.FOR_JOIN_ROOM_STATUS_INVALID_DURING_OFFLINE
            5 -> LiveKickedOutReason.FOR_COUNT_OF_JOINED_ROOMS_EXCEED_LIMIT
            else -> throw NoWhenBranchMatchedException()
        }
        store.listenerSet.notify(
            KickedOutOfLiveNotifier(
                liveId = roomID,
                reason = kickedReason,
                extraInfo = message,
            )
        )
    }

    override fun onKickedOffLine(message: String?) {
        store.logger.log(0, "onKickedOffLine: message:$message")
        // Only QoS is touched here, and stores and liveInfoFlow are left as they are.
        if (!LiveInfoConverter.isAudioSeatTemplate(store.liveInfoFlow.value.seatTemplate)) {
            store.setLiveQos(false)
        }
    }

    override fun onUserSigExpired() {
        BarrageLog.log(store.logger, "onUserSigExpired", "message", 0, "onUserSigExpired")

        if (!LiveInfoConverter.isAudioSeatTemplate(store.liveInfoFlow.value.seatTemplate)) {
            store.setLiveQos(false)
        }

        LiveStoreFactory.instance.releaseStores(store.liveInfoFlow.value.liveID)
        // This reset is unconditional because there is no roomID to compare against.
        store.liveInfoFlow.value = LiveInfo(seatTemplate = SeatLayoutTemplate.VideoDynamicGrid9Seats)
    }

    override fun onRoomMetadataChanged(key: String, value: String) {
        // Adding the pair replaces an existing key, so metaData {a=1} with (a, 2) becomes {a=2},
        // and copy gives the flow a new LiveInfo.
        store.liveInfoFlow.value = store.liveInfoFlow.value.copy(
            metaData = store.liveInfoFlow.value.metaData + (key to value)
        )
    }
}
