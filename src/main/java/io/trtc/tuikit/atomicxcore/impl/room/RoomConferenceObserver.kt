/*
 * Keeps the store's scheduled attendees for one room in step with conference callbacks. Each
 * callback acts only when the conference owner's seatId equals this observer's room ID, and
 * ignores all other conferences. Owner changes are forwarded to the store's listeners. Attendee
 * updates edit the invitation map and the merged participants flow.
 */
package io.trtc.tuikit.atomicxcore.impl.room

import app.util.UserInfo2 as UserInfo
import io.trtc.tuikit.atomicxcore.api.room.RoomParticipantStatus
import live.conference.ConferenceInfo
import live.conference.ConferenceListener
import kotlinx.coroutines.flow.update

/**
 * 会议观察者，处理会议相关的回调
 */
class RoomConferenceObserver(
    private val roomManager: RoomParticipantStoreImpl,
    private val roomId: String,
) : ConferenceListener() {

    override fun onConferenceOwnerChanged(conferenceInfo: ConferenceInfo, newOwner: UserInfo, oldOwner: UserInfo) {
        if (roomId == conferenceInfo.owner.seatId) {
            roomManager.listenerManager.notify(OwnerChangedNotifier(newOwner, oldOwner))
        }
    }

    override fun onScheduleAttendeesUpdated(
        conferenceInfo: ConferenceInfo,
        leftUsers: MutableList<UserInfo>,
        joinedUsers: MutableList<UserInfo>
    ) {
        if (roomId != conferenceInfo.owner.seatId) {
            return
        }
        // A departed attendee is removed from the invitation map and from every merged entry with
        // that ID.
        for (user in leftUsers) {
            val userId = user.userId
            roomManager.invitationMap.remove(userId)
            roomManager.mergedParticipantsFlow.update { list ->
                list.filter { it.userID != userId }
            }
        }

        for (user in joinedUsers) {
            // A joined attendee is recorded as SCHEDULED only if their ID is in neither the
            // participant map nor the request map. This means an existing participant or
            // invitation entry is never replaced by a scheduled one.
            val participant = RoomModelConverter.toRoomParticipantWithStatus(user, RoomParticipantStatus.SCHEDULED)
            if (roomManager.participantMap.containsKey(participant.userID) ||
                roomManager.requestMap.containsKey(participant.userID)
            ) {
                continue
            }
            roomManager.invitationMap.put(participant.userID, participant)
            roomManager.mergedParticipantsFlow.upsertByKey(participant, ParticipantUserIdMapper)
        }
    }
}
