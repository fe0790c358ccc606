/*
 * Turns connection-manager callbacks into updates of a CoHostStoreImpl's shared state flows and
 * into notifier objects passed to its listener manager. Each callback first writes the affected
 * flows (host connections, connection status, host state, seat list or pending request) and only
 * then logs and notifies. As a result, listeners reading the store from inside a notification see
 * the updated values.
 */
package io.trtc.tuikit.atomicxcore.impl.live

import com.tencent.cloud.tuikit.engine.extension.TUILiveConnectionManager.ConnectionUser
import io.trtc.tuikit.atomicxcore.api.live.CoHostStatus
import io.trtc.tuikit.atomicxcore.impl.barrage.BarrageLog
import kotlinx.coroutines.flow.update
import live.ConnectionListener
import io.trtc.tuikit.atomicxcore.api.live.SeatUserInfo

internal class CoHostConnectionListener(
    @JvmField val store: CoHostStoreImpl
) : ConnectionListener() {

    override fun onConnectionUserListChanged(
        userList: MutableList<ConnectionUser?>?,
        joinedUserList: MutableList<ConnectionUser?>?,
        leftUserList: MutableList<ConnectionUser?>?
    ) {
        // Drops every hostConnectionFlow entry whose liveID is a room of a current user. For
        // example, users in rooms A and B against entries A and C leave only C. A null userList
        // skips this step.
        userList?.map { it?.roomId }?.toSet()?.let { activeUserIdSet ->
            val remaining = store.hostConnectionFlow.value
                .filterNot { activeUserIdSet.contains(it.liveID) }
                .toMutableList()
            store.hostConnectionFlow.update { remaining }
        }

        userList?.forEach { user ->
            if (user != null) {
                // Only a user in this store's own room sets CONNECTED. Other rooms leave the
                // status as it was.
                if (user.roomId == store.liveID) store.connectionStatusFlow.value = CoHostStatus.CONNECTED
            }
        }
        // Runs after the loop, so a null or empty list always ends as DISCONNECTED. A non-empty
        // list without this room keeps the previous status.
        if (userList.isNullOrEmpty()) store.connectionStatusFlow.value = CoHostStatus.DISCONNECTED
        // Replaces the host state wholesale rather than merging, skipping null users. A null list
        // becomes an empty list.
        store.hostStateFlow.value = userList?.filterNotNull()?.map { LiveDataConverter.toSeatUserInfo(it) } ?: emptyList()

        // Emits one log line and one notifier for each non-null joined user, after the state above
        // is already updated.
        joinedUserList?.filterNotNull()?.forEach { joinedUser ->
            BarrageLog.log(
                store.logger,
                "Listener: onCoHostUserJoined called",
                "message",
                0,
                "Listener: onCoHostUserJoined called"
            )
            val notifier =
                CoHostUserJoinedNotifier(joinedUser)
            store.listenerManager.notifyListeners(notifier)
        }

        leftUserList?.filterNotNull()?.forEach { leftUser ->
            BarrageLog.log(
                store.logger,
                "Listener: onCoHostUserLeft called",
                "message",
                0,
                "Listener: onCoHostUserLeft called"
            )
            store.listenerManager.notifyListeners(CoHostUserLeftNotifier(leftUser))
        }
    }

    override fun onConnectionRequestReceived(
        inviter: ConnectionUser,
        inviteeList: MutableList<ConnectionUser?>,
        extensionInfo: String
    ) {
        // Holds only the latest inviter, so a second request overwrites the first.
        store.pendingRequestFlow.value = LiveDataConverter.toSeatUserInfo(inviter)

        BarrageLog.log(
            store.logger,
            "Listener: onCoHostRequestReceived called",
            "message",
            0,
            "Listener: onCoHostRequestReceived called"
        )
        store.listenerManager.notifyListeners(
            CoHostRequestReceivedNotifier(
                inviter,
                extensionInfo
            )
        )
    }


    override fun onConnectionRequestCancelled(inviter: ConnectionUser?) {
        store.pendingRequestFlow.value = null
        val self = SeatUserInfo(userID = store.engine.selfUserId, liveID = store.liveID)
        // The pending request is cleared even when the inviter is null. The elvis return then
        // skips the notification, so no cancel event fires.
        store.listenerManager.notifyListeners(CoHostCancelledNotifier(inviter ?: return, self))
    }

    override fun onConnectionRequestAccept(invitee: ConnectionUser) {
        // Removes the invitee's room entries from the seat list before listeners hear of the
        // acceptance.
        store.seatListFlow.value = store.seatListFlow.value.filterNot { it.liveID == invitee.roomId }

        BarrageLog.log(
            store.logger,
            "Listener: onCoHostRequestAccepted called",
            "message",
            0,
            "Listener: onCoHostRequestAccepted called"
        )
        store.listenerManager.notifyListeners(CoHostAcceptedNotifier(invitee))
    }

    override fun onConnectionRequestReject(invitee: ConnectionUser) {
        // Same removal as on accept, so a rejected invitee no longer appears in the seat list.
        store.seatListFlow.value = store.seatListFlow.value.filterNot { it.liveID == invitee.roomId }

        BarrageLog.log(
            store.logger,
            "Listener: onCoHostRequestRejected called",
            "message",
            0,
            "Listener: onCoHostRequestRejected called"
        )
        store.listenerManager.notifyListeners(CoHostRequestRejectedNotifier(invitee))
    }

    override fun onConnectionRequestTimeout(inviter: ConnectionUser, invitee: ConnectionUser) {

        // If this room sent the invitation, the invitee's entries are dropped from the seat list.
        // Otherwise this side was the invitee and its pending request is cleared.
        if (inviter.roomId == store.liveID) {
            store.seatListFlow.value = store.seatListFlow.value.filterNot { it.liveID == invitee.roomId }
        } else {
            store.pendingRequestFlow.value = null
        }

        BarrageLog.log(
            store.logger,
            "Listener: onCoHostRequestTimeout called",
            "message",
            0,
            "Listener: onCoHostRequestTimeout called"
        )
        store.listenerManager.notifyListeners(CoHostRequestTimeoutNotifier(inviter, invitee))
    }
}
