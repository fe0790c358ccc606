/*
 * Applies conference events to room state in three places: roomInfoFlow for the room currently
 * held, the usersFlow list of RoomInfo entries keyed by roomID, and notifications sent through
 * store.listenerHolder. Most handlers find the room by the owner's seatId, while info changes and
 * newly scheduled rooms use the roomID produced by RoomModelConverter. An admin cancellation of
 * the current room is the one path that also resets it and clears its registry entry.
 */
package io.trtc.tuikit.atomicxcore.impl.room

import live.conference.ConferenceField
import live.conference.ConferenceInfo
import live.conference.ConferenceListener
import live.conference.ConferenceStatus
import live.conference.RemovalReason
import app.util.UserInfo2 as UserInfo
import io.trtc.tuikit.atomicxcore.api.room.RoomInfo
import io.trtc.tuikit.atomicxcore.api.room.RoomStatus
import kotlinx.coroutines.flow.update

internal class RoomConferenceListener(private val store: RoomStoreImpl) : ConferenceListener() {
    override fun onConferenceInfoChanged(conferenceInfo: ConferenceInfo, modifyFlagList: List<ConferenceField>) {
        val roomInfo = RoomModelConverter.toRoomInfo(conferenceInfo)
        val updated = roomInfo.copy(
            roomName = if (ConferenceField.ROOM_NAME in modifyFlagList) roomInfo.roomName else roomInfo.roomName,
            scheduledStartTime = if (ConferenceField.SCHEDULE_START_TIME in modifyFlagList) roomInfo.scheduledStartTime else roomInfo.scheduledStartTime,
            scheduledEndTime = if (ConferenceField.SCHEDULE_END_TIME in modifyFlagList) roomInfo.scheduledEndTime else roomInfo.scheduledEndTime,
        )
        // Only the room currently held is replaced in roomInfoFlow, while the next line passes the
        // entry to replaceByKey whether or not it is the current room.
        if (roomInfo.roomID == store.roomInfoFlow.value.roomID) {
            store.roomInfoFlow.update { updated }
        }
        store.usersFlow.replaceByKey(updated, RoomInfo::roomID)
    }

    override fun onConferenceStatusUpdated(conferenceInfo: ConferenceInfo, status: ConferenceStatus) {
        // Only RUNNING maps to RoomStatus.RUNNING, and every other status is reported as
        // SCHEDULED.
        val conferenceStatus = if (status == ConferenceStatus.RUNNING) RoomStatus.RUNNING else RoomStatus.SCHEDULED
        // Entries are matched by comparing roomID with the owner's seatId (the room ID); the same
        // test is used by the other handlers here.
        store.usersFlow.update { list ->
            list.map { user ->
                if (user.roomID == conferenceInfo.owner.seatId) user.copy(roomStatus = conferenceStatus) else user
            }
        }
        store.roomInfoFlow.update { info ->
            if (info.roomID == conferenceInfo.owner.seatId) info.copy(roomStatus = conferenceStatus) else info
        }
    }

    override fun onConferenceDidCancelled(conferenceInfo: ConferenceInfo, reason: RemovalReason, operateUser: UserInfo) {
        val roomId = conferenceInfo.owner.seatId
        val isCurrentRoom = store.roomInfoFlow.value.roomID == roomId
        // The room leaves the list for every reason, before either branch below runs.
        store.usersFlow.update { list -> list.filter { it.roomID != roomId } }

        when {
            // Ending the current room resets roomInfoFlow before listeners are notified. If the
            // current room goes for another reason, no branch matches and only the list removal
            // applies.
            isCurrentRoom && reason == RemovalReason.CANCELLED_BY_ADMIN -> {
                store.roomInfoFlow.value = RoomInfo()
                store.listenerHolder.notify(RoomEndedNotifier(conferenceInfo))
                RoomSessionRegistry.instance.clearRoom(roomId)
            }
            // For other rooms, an admin cancellation and a removal from the attendees each send
            // their own notification, and other reasons stay silent.
            !isCurrentRoom -> when (reason) {
                RemovalReason.CANCELLED_BY_ADMIN -> store.listenerHolder.notify(ScheduledRoomCancelledNotifier(conferenceInfo, operateUser))
                RemovalReason.REMOVED_FROM_ATTENDEES -> store.listenerHolder.notify(RemovedFromScheduledRoomNotifier(conferenceInfo, operateUser))
                else -> {}
            }
        }
    }

    override fun onConferenceScheduled(conferenceInfo: ConferenceInfo) {
        val roomInfo = RoomModelConverter.toRoomInfo(conferenceInfo)
        // Adds the room or replaces the entry with the same roomID, then announces it.
        store.usersFlow.upsertByKey(roomInfo, RoomInfo::roomID)
        store.listenerHolder.notify(AddedToScheduledRoomNotifier(roomInfo))
    }

    override fun onConferenceWillStart(conferenceInfo: ConferenceInfo) {
        val roomInfo = RoomModelConverter.toRoomInfo(conferenceInfo)
        // Nothing is stored here; listeners only receive the converted room.
        store.listenerHolder.notify(ScheduledRoomStartingSoonNotifier(roomInfo))
    }

    override fun onConferenceOwnerChanged(conferenceInfo: ConferenceInfo, newOwner: UserInfo, oldOwner: UserInfo) {
        store.roomInfoFlow.update { info ->
            if (info.roomID == conferenceInfo.owner.seatId) {
                // Only the owner field changes, converted from the new owner.
                info.copy(roomOwner = RoomModelConverter.toRoomUser(newOwner))
            } else {
                info
            }
        }
    }

    override fun onScheduleAttendeesUpdated(conferenceInfo: ConferenceInfo, leftUsers: List<UserInfo>, joinedUsers: List<UserInfo>) {
        // Users who left are matched by ID through a set, and joined users are converted once and
        // reused for both updates below.
        val leftIDSet = leftUsers.map { it.userId }.toSet()
        val joinedRoomUsers = joinedUsers.map { RoomModelConverter.toRoomUser(it) }
        store.usersFlow.update { list ->
            list.map { room ->
                if (room.roomID == conferenceInfo.owner.seatId) {
                    // Attendees who left are filtered out first, and then that list and the joined
                    // users pass through RoomStoreImpl.excludeUsers to form the new attendee list.
                    room.copy(scheduleAttendees = RoomStoreImpl.excludeUsers(store, ArrayList(room.scheduleAttendees
                        .filterNot { it.userID in leftIDSet }), ArrayList(joinedRoomUsers)))
                } else {
                    room
                }
            }
        }
        store.roomInfoFlow.update { info ->
            if (info.roomID == conferenceInfo.owner.seatId) {
                info.copy(scheduleAttendees = RoomStoreImpl.excludeUsers(store, ArrayList(info.scheduleAttendees
                    .filterNot { it.userID in leftIDSet }), ArrayList(joinedRoomUsers)))
            } else {
                info
            }
        }
    }
}
