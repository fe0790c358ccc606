/*
 * Keeps the live seat store in step with room engine events. Seat list changes for the current
 * live are logged and passed to applySeatLayout. Audio and video state changes maintain the
 * store's per-user stream sets, and volume reports replace the remote status map. Microphone
 * status on seats is rewritten only for lives whose seat template counts as audio. The private
 * helpers at the end build the multi-line log text for a seat list.
 */
package io.trtc.tuikit.atomicxcore.impl.live

import io.trtc.tuikit.atomicxcore.api.device.DeviceStatus
import kotlinx.coroutines.flow.update
import app.util.OperatorType
import app.util.RoomEngine
import app.util.RoomEventListener
import app.util.SeatItem
import app.util.StreamType
import app.util.UserInfo2

internal class LiveSeatStateHandler(private val store: LiveSeatStoreImpl) : RoomEventListener() {
    override fun onSeatListChanged(
        roomId: String,
        seatList: MutableList<SeatItem>,
        newlySeatedUsers: MutableList<UserInfo2>,
        newlyLeftUsers: MutableList<UserInfo2>,
    ) {
        // Events for any other room are dropped, so another room's layout never overwrites this
        // live's seats.
        if (roomId != store.liveID) {
            return
        }

        val logMsg = "onSeatListChanged:$roomId, seatList: ${toSeatFullInfoListString(seatList)}"
        store.logger.log(0, logMsg)

        ClearPendingRequestAction(store)
        store.applySeatLayout(seatList)
    }

    override fun onUserAudioStateChanged(userID: String, hasAudio: Boolean, reason: OperatorType) {
        // The audio set is updated before the template check, so stream membership is tracked for
        // every kind of live, even when the seat list is left alone.
        if (hasAudio) {
            store.hasAudioStreamUserList.add(userID)
        } else {
            store.hasAudioStreamUserList.remove(userID)
        }
        val liveID = store.liveInfo?.liveID
        val seatTemplate = store.liveInfo?.seatTemplate
        // This needs a non-empty live ID and a template that LiveInfoConverter treats as audio.
        // Without both, seat entries are not touched.
        val isAudioSeatTemplate = !liveID.isNullOrEmpty() && seatTemplate != null && LiveInfoConverter.isAudioSeatTemplate(seatTemplate)
        if (!isAudioSeatTemplate) {
            return
        }
        val micStatus = if (hasAudio) DeviceStatus.ON else DeviceStatus.OFF
        // Only seats whose user ID matches get the new status. For example, hasAudio false for
        // user A turns A's microphone OFF and returns every other seat object unchanged.
        store.seatListFlow.update { currentList ->
            currentList.map { seat ->
                if (seat.userInfo.userID == userID) {
                    seat.copy(userInfo = seat.userInfo.copy(microphoneStatus = micStatus))
                } else {
                    seat
                }
            }
        }
    }

    override fun onUserVideoStateChanged(
        userID: String,
        streamType: StreamType?,
        hasVideo: Boolean,
        reason: OperatorType?,
    ) {
        store.logger.log(0, "onUserVideoStateChanged:userID$userID, streamType$streamType, hasVideo$hasVideo, reason$reason")
        if (hasVideo) {
            store.hasVideoStreamUserList.add(userID)
        } else {
            store.hasVideoStreamUserList.remove(userID)
        }
    }

    override fun onUserVoiceVolumeChanged(volumeMap: MutableMap<String, Int>) {
        // The incoming map is copied with toMap, so later changes the caller makes to volumeMap do
        // not reach the flow.
        store.remoteStatusMap.update { volumeMap.toMap() }
    }
}

/**
 * Returns a header with the seat count, then one line per seat. An empty list yields a fixed
 * message instead.
 */
private fun toSeatFullInfoListString(seatList: List<SeatItem>): String {
    if (seatList.isEmpty()) {
        return "seatList is empty"
    }
    val builder = StringBuilder("seatList:${seatList.size}\n")
    for (seatItem in seatList) {
        builder.append(seatItem.toSeatFullInfoString())
        builder.append("\n")
    }
    return builder.toString()
}

/**
 * Puts every field on one line with two-space separators. Only the suspend status is translated
 * from its numeric code.
 */
private fun SeatItem.toSeatFullInfoString(): String = buildString {
    append("SeatFullInfo {")
    append("  roomId: $roomId")
    append("  seatIndex: $seatIndex")
    append("  isSeatLocked: $locked")
    append("  userId: $userId")
    append("  userName: $userName")
    append("  userAvatar: $avatarUrl")
    append("  userMicrophoneStatus: $userMicrophoneStatus")
    append("  userCameraStatus: $userCameraStatus")
    // Suspend status is held as a code: 1 NONE, 2 IN_BACKGROUND, 3 IN_CALLING, anything else unset.
    val suspendStatus = when (userSuspendStatus) {
        1 -> "NONE"
        2 -> "IN_BACKGROUND"
        3 -> "IN_CALLING"
        else -> "null"
    }
    append("  userSuspendStatus: $suspendStatus")
    append("  x: $x")
    append("  y: $y")
    append("  width: $width")
    append("  height: $height")
    append("  zorder: $zorder")
    append("}")
}
