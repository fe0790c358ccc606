/*
 * Mirrors call invitations for one room into the store's request map, keyed by invitee user ID.
 * Added and status-changed invitations store a participant built from the invitee and status,
 * replacing any earlier entry; removed invitations delete the entry. Every change then calls
 * refreshMergedParticipants so the merged list follows the map. Events for other room IDs are
 * ignored.
 */
package io.trtc.tuikit.atomicxcore.impl.room

import live.conference.CallInvitation
import live.conference.InvitationListener

/**
 * 邀请观察者
 */
class RoomInvitationObserver(
    private val roomManager: RoomParticipantStoreImpl,
    private val roomId: String,
) : InvitationListener() {
    override fun onInvitationAdded(roomID: String, invitation: CallInvitation) {
        if (roomID != roomId) return
        roomManager.requestMap[invitation.invitee.userId] = RoomModelConverter.toRoomParticipantFromInvitation(invitation.invitee, invitation.status)
        roomManager.refreshMergedParticipants()
    }

    override fun onInvitationRemoved(roomID: String, invitation: CallInvitation) {
        if (roomID != roomId) return
        roomManager.requestMap.remove(invitation.invitee.userId)
        roomManager.refreshMergedParticipants()
    }

    override fun onInvitationStatusChanged(roomID: String, invitation: CallInvitation) {
        if (roomID != roomId) return
        roomManager.requestMap[invitation.invitee.userId] = RoomModelConverter.toRoomParticipantFromInvitation(invitation.invitee, invitation.status)
        roomManager.refreshMergedParticipants()
    }
}
