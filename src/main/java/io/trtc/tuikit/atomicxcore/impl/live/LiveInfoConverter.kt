/*
 * Translates between the room engine's LiveRoomInfo and the public LiveInfo. toLiveInfo turns
 * nulls into empty strings or an empty list, and maps the seat mode and the integer layout code to
 * TakeSeatMode and SeatLayoutTemplate values. toRoomInfo reverses this and also fills a nested
 * RoomInfo. Seat counts travel through maxSeatCount, and only the audio templates carry a count of
 * their own.
 */
package io.trtc.tuikit.atomicxcore.impl.live

import io.trtc.tuikit.atomicxcore.api.live.LiveInfo
import io.trtc.tuikit.atomicxcore.api.live.LiveUserInfo
import io.trtc.tuikit.atomicxcore.api.live.SeatLayoutTemplate
import io.trtc.tuikit.atomicxcore.api.live.TakeSeatMode
import live.conference.LiveRoomInfo
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine.RoomInfo
import app.util.SeatTakeMode

internal object LiveInfoConverter {
    fun toLiveInfo(liveInfo: LiveRoomInfo): LiveInfo {
        val ownerInfo = LiveUserInfo().apply {
            // Missing owner fields become empty strings rather than null.
            userID = liveInfo.ownerId ?: ""
            userName = liveInfo.ownerName ?: ""
            avatarURL = liveInfo.ownerAvatarUrl ?: ""
        }
        // Unknown layout codes fall back to VideoDynamicGrid9Seats, but the raw code is also
        // passed on unchanged after the template, so it survives even when the template does not.
        // The last two arguments are always true and an empty map.
        return LiveInfo(
            liveInfo.roomId ?: "",
            liveInfo.roomName ?: "",
            liveInfo.notice ?: "",
            liveInfo.isMessageDisabled,
            liveInfo.isPublished,
            liveInfo.isSeatEnabled,
            liveInfo.isKeepOwnerOnSeat,
            liveInfo.maxSeatCount,
            when (liveInfo.seatMode) {
                // Both seat modes map one to one onto TakeSeatMode, and the mapping in toRoomInfo
                // reverses it.
                SeatTakeMode.FREE_TO_TAKE -> TakeSeatMode.FREE
                SeatTakeMode.APPLY_TO_TAKE -> TakeSeatMode.APPLY
            },
            when (liveInfo.layoutTemplate) {
                600 -> SeatLayoutTemplate.VideoDynamicGrid9Seats
                601 -> SeatLayoutTemplate.VideoDynamicFloat7Seats
                200 -> SeatLayoutTemplate.VideoLandscape4Seats
                // The audio templates take their seat count from maxSeatCount. For example, code
                // 50 with maxSeatCount 6 gives Karaoke(6).
                70 -> SeatLayoutTemplate.AudioSalon(liveInfo.maxSeatCount)
                50 -> SeatLayoutTemplate.Karaoke(liveInfo.maxSeatCount)
                800 -> SeatLayoutTemplate.VideoFixedGrid9Seats
                801 -> SeatLayoutTemplate.VideoFixedFloat7Seats
                else -> SeatLayoutTemplate.VideoDynamicGrid9Seats
            },
            liveInfo.layoutTemplate,
            liveInfo.coverUrl ?: "",
            liveInfo.backgroundUrl ?: "",
            liveInfo.categoryList ?: emptyList(),
            liveInfo.activityStatus,
            ownerInfo,
            liveInfo.createTime,
            liveInfo.totalViewerCount,
            true,
            emptyMap(),
        )
    }

    fun toRoomInfo(liveInfo: LiveInfo): LiveRoomInfo {
        val result = LiveRoomInfo().apply {
            roomId = liveInfo.liveID
            roomName = liveInfo.liveName
            notice = liveInfo.notice
            isMessageDisabled = liveInfo.isMessageDisable
            isPublished = liveInfo.isPublicVisible
            // Seats are always enabled here, whatever the LiveInfo held, although toLiveInfo
            // copies the engine's flag as it comes.
            isSeatEnabled = true
            isKeepOwnerOnSeat = liveInfo.keepOwnerOnSeat
            // Video templates give 0 here; the audio ones give their seatCount.
            maxSeatCount = liveInfo.seatTemplate.seatTemplateToCode()
            seatMode = when (liveInfo.seatMode) {
                TakeSeatMode.FREE -> SeatTakeMode.FREE_TO_TAKE
                TakeSeatMode.APPLY -> SeatTakeMode.APPLY_TO_TAKE
            }
            layoutTemplate = when (liveInfo.seatTemplate) {
                is SeatLayoutTemplate.VideoDynamicGrid9Seats -> 600
                is SeatLayoutTemplate.VideoDynamicFloat7Seats -> 601
                is SeatLayoutTemplate.VideoLandscape4Seats -> 200
                is SeatLayoutTemplate.AudioSalon -> 70
                is SeatLayoutTemplate.Karaoke -> 50
                is SeatLayoutTemplate.VideoFixedGrid9Seats -> 800
                is SeatLayoutTemplate.VideoFixedFloat7Seats -> 801
            }
            coverUrl = liveInfo.coverURL
            backgroundUrl = liveInfo.backgroundURL
            categoryList = liveInfo.categoryList
            activityStatus = liveInfo.activityStatus
            ownerId = liveInfo.liveOwner.userID
            ownerName = liveInfo.liveOwner.userName
            ownerAvatarUrl = liveInfo.liveOwner.avatarURL
            createTime = liveInfo.createTime
            totalViewerCount = liveInfo.totalViewerCount
        }
        // The nested RoomInfo repeats a subset of the same fields. Unlike the when above, its seat
        // mode maps anything other than FREE to APPLY_TO_TAKE.
        val owner = RoomInfo().apply {
            roomId = liveInfo.liveID
            ownerId = liveInfo.liveOwner.userID
            ownerName = liveInfo.liveOwner.userName
            ownerAvatarUrl = liveInfo.liveOwner.avatarURL
            name = liveInfo.liveName
            isMessageDisabled = liveInfo.isMessageDisable
            isSeatEnabled = true
            isKeepOwnerOnSeat = liveInfo.keepOwnerOnSeat
            maxSeatCount = liveInfo.seatTemplate.seatTemplateToCode()
            seatMode = if (liveInfo.seatMode == TakeSeatMode.FREE) {
                SeatTakeMode.FREE_TO_TAKE
            } else {
                SeatTakeMode.APPLY_TO_TAKE
            }
            createTime = liveInfo.createTime
        }
        result.roomInfo = owner
        return result
    }

    /**
     * Example: AudioSalon with seatCount 8 gives 8, which toLiveInfo turns back into AudioSalon(8)
     * when paired with code 70. VideoLandscape4Seats gives 0, and that 0 is what reaches
     * maxSeatCount on the way back.
     */
    private fun SeatLayoutTemplate.seatTemplateToCode(): Int {
        return when (this) {
            is SeatLayoutTemplate.VideoDynamicGrid9Seats,
            is SeatLayoutTemplate.VideoDynamicFloat7Seats,
            is SeatLayoutTemplate.VideoFixedGrid9Seats,
            is SeatLayoutTemplate.VideoFixedFloat7Seats,
            is SeatLayoutTemplate.VideoLandscape4Seats -> 0

            is SeatLayoutTemplate.AudioSalon -> this.seatCount
            is SeatLayoutTemplate.Karaoke -> this.seatCount
        }
    }

    /**
     * True only for AudioSalon and Karaoke, the two templates that carry their own seat count.
     */
    fun isAudioSeatTemplate(template: SeatLayoutTemplate): Boolean {
        return when (template) {
            is SeatLayoutTemplate.AudioSalon,
            is SeatLayoutTemplate.Karaoke -> true

            else -> false
        }
    }
}
