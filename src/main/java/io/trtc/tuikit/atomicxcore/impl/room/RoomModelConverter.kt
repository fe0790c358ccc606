/*
 * Converts between the conference and engine models and the atomicxcore room API types with
 * stateless functions. Room info is built from a seat record: toRoomInfo derives the status and
 * adds schedule fields on top of toRoomInfoWithStatus, while toConferenceInfo packs
 * ScheduleRoomOptions into the same seat and conference fields, so the two read back consistently.
 * Participant and call conversions share toRoomUser, toParticipantRole and toDeviceStatus. Several
 * conversions dereference nullable fields with !!, so missing data throws rather than falling back
 * to defaults.
 */
package io.trtc.tuikit.atomicxcore.impl.room

import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine.Request
import app.util.SeatInfo2 as SeatInfo
import app.util.UserInfo2 as UserInfo
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine.MediaDevice
import app.util.UserRole
import io.trtc.tuikit.atomicxcore.api.device.DeviceStatus
import io.trtc.tuikit.atomicxcore.api.device.DeviceType
import io.trtc.tuikit.atomicxcore.api.room.DeviceRequestInfo
import io.trtc.tuikit.atomicxcore.api.room.ParticipantRole
import io.trtc.tuikit.atomicxcore.api.room.RoomCall
import io.trtc.tuikit.atomicxcore.api.room.RoomCallStatus
import io.trtc.tuikit.atomicxcore.api.room.RoomInfo
import io.trtc.tuikit.atomicxcore.api.room.RoomParticipant
import io.trtc.tuikit.atomicxcore.api.room.RoomParticipantStatus
import io.trtc.tuikit.atomicxcore.api.room.RoomStatus
import io.trtc.tuikit.atomicxcore.api.room.RoomUser
import io.trtc.tuikit.atomicxcore.api.room.ScheduleRoomOptions
import live.conference.CallInvitation
import live.conference.ConferenceInfo
import live.conference.ConferenceStatus
import live.conference.InvitationStatus

internal object RoomModelConverter {

    fun toRoomInfo(conferenceInfo: ConferenceInfo): RoomInfo {
        // Only RUNNING maps to RUNNING; any other conference status yields SCHEDULED.
        val roomStatus = when (conferenceInfo.status) {
            ConferenceStatus.RUNNING -> RoomStatus.RUNNING
            else -> RoomStatus.SCHEDULED
        }
        val seatInfo = conferenceInfo.owner
        return toRoomInfoWithStatus(seatInfo, roomStatus).copy(
            scheduledStartTime = conferenceInfo.startTime,
            scheduledEndTime = conferenceInfo.endTime,
            startReminderInSeconds = conferenceInfo.attendeeCount,
        )
    }

    /**
     * seatId and extra, which toConferenceInfo fills with the room ID and room name, become the
     * first two RoomInfo arguments, and a null in either throws NullPointerException; lockReason
     * carries the password.
     */
    fun toRoomInfoWithStatus(roomInfo: SeatInfo, roomStatus: RoomStatus): RoomInfo {
        return RoomInfo(
            roomInfo.seatId!!,
            roomInfo.extra!!,
            RoomUser(roomInfo.userId, roomInfo.userName, roomInfo.avatarUrl),
            0,
            roomInfo.timestamp,
            roomStatus,
            password = roomInfo.lockReason,
            isAllMicrophoneDisabled = roomInfo.allMicrophoneDisabled,
            isAllCameraDisabled = roomInfo.allCameraDisabled,
            isAllMessageDisabled = roomInfo.allMessageDisabled,
            isAllScreenShareDisabled = roomInfo.allScreenShareDisabled
        )
    }

    fun toConferenceInfo(roomID: String, options: ScheduleRoomOptions): ConferenceInfo {
        // Only room-level fields are set here; the seat's user ID, name, avatar and timestamp keep
        // SeatInfo's defaults.
        val seatInfo = SeatInfo()
        seatInfo.seatId = roomID
        seatInfo.extra = options.roomName
        seatInfo.lockReason = options.password
        seatInfo.allMicrophoneDisabled = options.isAllMicrophoneDisabled
        seatInfo.allCameraDisabled = options.isAllCameraDisabled
        seatInfo.allMessageDisabled = options.isAllMessageDisabled
        seatInfo.allScreenShareDisabled = options.isAllScreenShareDisabled

        val conferenceInfo = ConferenceInfo()
        conferenceInfo.owner = seatInfo
        conferenceInfo.attendees = ArrayList<String>()
        // A newly scheduled conference starts as NONE, which toRoomInfo reports back as SCHEDULED.
        conferenceInfo.status = ConferenceStatus.NONE
        conferenceInfo.startTime = options.scheduleStartTime
        conferenceInfo.endTime = options.scheduleEndTime
        // attendeeCount holds the reminder lead time in seconds; toRoomInfo reads it back as
        // startReminderInSeconds.
        conferenceInfo.attendeeCount = options.reminderSecondsBeforeStart
        conferenceInfo.attendees = options.scheduleAttendees
        return conferenceInfo
    }

    /**
     * Copies the three identity fields as they are, with none of the !! checks that the
     * participant conversions use.
     */
    fun toRoomUser(userInfo: UserInfo): RoomUser = RoomUser(
        userID = userInfo.userId,
        userName = userInfo.userName,
        avatarURL = userInfo.avatarUrl
    )

    fun toRoomParticipantFromInvitation(
        userInfo: UserInfo,
        invitationStatus: InvitationStatus,
    ): RoomParticipant {
        val role = toParticipantRole(userInfo.userRole)
        // For example, a TIMEOUT invitation yields CALL_TIMEOUT; any status other than the three
        // listed counts as IN_ROOM.
        val participantStatus = when (invitationStatus) {
            InvitationStatus.PENDING -> RoomParticipantStatus.IN_CALLING
            InvitationStatus.REJECTED -> RoomParticipantStatus.CALL_REJECTED
            InvitationStatus.TIMEOUT -> RoomParticipantStatus.CALL_TIMEOUT
            else -> RoomParticipantStatus.IN_ROOM
        }
        // userId, userName, avatarUrl and nameCard must be non-null; all three device statuses
        // start OFF.
        return RoomParticipant(
            userInfo.userId!!,
            userInfo.userName!!,
            userInfo.avatarUrl!!,
            userInfo.nameCard!!,
            role,
            participantStatus,
            toDeviceStatus(false),
            toDeviceStatus(false),
            toDeviceStatus(false),
            false,
            mutableMapOf()
        )
    }

    /**
     * Builds the same participant as toRoomParticipantFromInvitation, but the caller supplies the
     * participant status directly.
     */
    fun toRoomParticipantWithStatus(userInfo: UserInfo, roomStatus: RoomParticipantStatus): RoomParticipant {
        val role = toParticipantRole(userInfo.userRole)
        return RoomParticipant(
            userInfo.userId!!,
            userInfo.userName!!,
            userInfo.avatarUrl!!,
            userInfo.nameCard!!,
            role,
            roomStatus,
            toDeviceStatus(false),
            toDeviceStatus(false),
            toDeviceStatus(false),
            false,
            mutableMapOf()
        )
    }

    /**
     * The when has no else branch: ROOM_OWNER becomes OWNER and MANAGER becomes ADMIN, and any new
     * UserRole needs a branch here.
     */
    fun toParticipantRole(role: UserRole): ParticipantRole = when (role) {
        UserRole.ROOM_OWNER -> ParticipantRole.OWNER
        UserRole.MANAGER -> ParticipantRole.ADMIN
        UserRole.GENERAL_USER -> ParticipantRole.GENERAL_USER
    }

    /**
     * true gives ON and false gives OFF; both participant builders always pass false.
     */
    fun toDeviceStatus(hasStream: Boolean) = if (hasStream) DeviceStatus.ON else DeviceStatus.OFF

    fun toRoomCall(invitation: CallInvitation): RoomCall = RoomCall(
        caller = toRoomUser(invitation.inviter),
        callee = toRoomUser(invitation.invitee),
        status = when (invitation.status) {
            InvitationStatus.PENDING -> RoomCallStatus.CALLING
            InvitationStatus.TIMEOUT -> RoomCallStatus.TIMEOUT
            InvitationStatus.REJECTED -> RoomCallStatus.REJECTED
            else -> RoomCallStatus.NONE
        },
    )

    fun toDeviceKind(deviceType: DeviceType): MediaDevice = when (deviceType) {
        DeviceType.MICROPHONE -> MediaDevice.MICROPHONE
        DeviceType.CAMERA -> MediaDevice.CAMERA
        // The API's SCREEN_SHARE maps to the engine's SCREEN_SHARING.
        DeviceType.SCREEN_SHARE -> MediaDevice.SCREEN_SHARING
    }

    /**
     * Reads only requestId, userId and timestamp from the request, and the timestamp is passed as
     * timeout; deviceType and deviceStatus are always MICROPHONE and OFF.
     */
    fun toDeviceRequestInfo(request: Request): DeviceRequestInfo {
        return DeviceRequestInfo(
            requestId = request.requestId,
            requester = RoomUser(userID = request.userId),
            deviceType = DeviceType.MICROPHONE,
            deviceStatus = DeviceStatus.OFF,
            timeout = request.timestamp
        )
    }
}
