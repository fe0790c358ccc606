/*
 * Receives room engine events for a CoGuestStoreImpl and turns them into store state and listener
 * notifications. Request events branch on whether the local user owns the live: the owner tracks
 * applications in applicationRequests and the applicant list, while others track a single
 * invitationRequest. Seat and audio changes rewrite the seat list.
 */
package io.trtc.tuikit.atomicxcore.impl.live

import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine.Request
import io.trtc.tuikit.atomicxcore.api.device.DeviceStatus
import kotlinx.coroutines.flow.update
import app.util.OperatorType
import app.util.RoomEventListener
import app.util.SeatItem as SeatInfo
import app.util.UserInfo2 as UserInfo
import io.trtc.tuikit.atomicxcore.impl.live.CoGuestStoreImpl.Companion.removeApplicant

internal class SeatEventListener(private val owner: CoGuestStoreImpl) : RoomEventListener() {
    override fun onUserAudioStateChanged(userID: String, hasAudio: Boolean, reason: OperatorType) {
        if (hasAudio) {
            // pendingUsers tracks users whose audio is on. The seat entry with the same userID
            // gets its microphone status set to ON or OFF, and the other seats are kept as they
            // are.
            owner.pendingUsers.add(userID)
        } else {
            owner.pendingUsers.remove(userID)
        }
        val status = if (hasAudio) DeviceStatus.ON else DeviceStatus.OFF
        owner._seatList.update {
            it.map { seat ->
                if (seat.userID == userID) seat.copy(microphoneStatus = status) else seat
            }
        }
    }

    override fun onRequestReceived(request: Request) {
        if (owner.isLiveOwner()) {
            // The map is keyed by user ID, so a later request from the same user replaces the
            // stored one.
            owner.applicationRequests[request.userId] = request
            owner._applicantList.value = owner._applicantList.value + request.toLiveUserInfo()
            owner.hostListeners.notify(GuestApplicationReceivedNotifier(request, owner))
        } else {
            // Only one invitation is held at a time: a new one overwrites it, and a cancellation
            // clears it.
            owner.invitationRequest = request
            owner.guestListeners.notify(HostInvitationReceivedNotifier(request, owner))
        }
    }

    override fun onRequestCancelled(request: Request, operateUser: UserInfo) {
        if (owner.isLiveOwner()) {
            owner.removeApplicant(request.userId)
            owner.hostListeners.notify(GuestApplicationCancelledNotifier(owner, request))
        } else {
            owner.invitationRequest = null
            owner.guestListeners.notify(HostInvitationCancelledNotifier(owner, request))
        }
    }

    override fun onRequestProcessed(request: Request, operateUser: UserInfo) {
        // Requests not recorded in applicationRequests are ignored, so only applications this
        // store received lead to a notification.
        if (!owner.applicationRequests.containsKey(request.userId)) return
        owner.removeApplicant(request.userId)
        owner.hostListeners.notify(GuestApplicationProcessedNotifier(owner, request, operateUser))
    }

    override fun onSeatListChanged(
        roomId: String,
        seatList: MutableList<SeatInfo>,
        newlySeatedUsers: MutableList<UserInfo>,
        newlyLeftUsers: MutableList<UserInfo>,
    ) {
        // Events for other rooms are dropped before the seat list is touched.
        if (roomId != owner.liveID) return
        owner.updateSeatList(seatList)
    }

    override fun onKickedOffSeat(index: Int, operateUser: UserInfo, extensionInfo: String) {
        owner.guestListeners.notify(KickedOffSeatNotification(owner, index, operateUser))
    }
}
