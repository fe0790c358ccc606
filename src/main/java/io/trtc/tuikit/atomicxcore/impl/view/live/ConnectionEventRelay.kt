/*
 * Relays cross-room connection events from the ConnectionListener base class to the connection
 * observers that the host hub exposes, turning each callback into the matching
 * LiveCoreViewDefine.ConnectionObserver call. Each override passes a lambda to
 * host.forEachConnectionObserver, and that lambda hands each observer to a companion helper. The
 * helper skips a null observer and passes the account arguments through unchanged. The relay keeps
 * no state of its own, so the set of observers and the order they are visited in come from the
 * hub.
 */
package io.trtc.tuikit.atomicxcore.impl.view.live

import io.trtc.tuikit.atomicxcore.api.live.deprecated.LiveCoreViewDefine
import live.ConnectionListener
import com.tencent.cloud.tuikit.engine.extension.TUILiveConnectionManager.ConnectionUser as AccountInfo

internal class ConnectionEventRelay(private val host: LiveCoreViewObserverHub) : ConnectionListener() {
    override fun onConnectionRequestReceived(
        account: AccountInfo?,
        inviteeList: List<AccountInfo?>?,
        extra: String?
    ) {
        // Only the requesting account reaches observers. The invitee list and the extra string are
        // not passed on.
        host.forEachConnectionObserver { observer ->
            notifyCrossRoomRequest(
                account,
                observer
            )
        }
    }

    override fun onConnectionRequestAccept(
        invitee: AccountInfo
    ) {
        host.forEachConnectionObserver { observer ->
            notifyCrossRoomAccepted(
                invitee,
                observer
            )
        }
    }

    override fun onConnectionRequestReject(
        invitee: AccountInfo
    ) {
        host.forEachConnectionObserver { observer ->
            notifyCrossRoomRejected(
                invitee,
                observer
            )
        }
    }

    override fun onConnectionRequestCancelled(
        account: AccountInfo?
    ) {
        host.forEachConnectionObserver { observer ->
            notifyCrossRoomCancelled(
                account,
                observer
            )
        }
    }

    override fun onConnectionUserListChanged(
        roomList: List<AccountInfo>?,
        user: List<AccountInfo>?,
        request: List<AccountInfo>?
    ) {
        // Every observer gets the connected-room list first, before any exit notice for the same
        // change.
        host.forEachConnectionObserver { observer -> notifyConnectedRoomsUpdated(roomList, observer) }
        // Each account in the third list is reported to observers as exited, looping account by
        // account. For example, two accounts and three observers give three room-list calls, then
        // six exit calls, grouped by account.
        request?.forEach { info ->
            host.forEachConnectionObserver { observer -> notifyCrossRoomExited(info, observer) }
        }
    }

    override fun onConnectionRequestTimeout(
        inviter: AccountInfo,
        invitee: AccountInfo?
    ) {
        // The invitee may be null here and is forwarded as is, next to the non-null inviter.
        host.forEachConnectionObserver { observer -> notifyCrossRoomTimeout(inviter, invitee, observer) }
    }

    companion object {
        private fun notifyConnectedRoomsUpdated(
            roomList: List<AccountInfo>?,
            observer: LiveCoreViewDefine.ConnectionObserver?
        ) {
            // Every helper shares this guard, so a null entry from the hub is skipped without
            // error and the loop goes on to the next observer.
            if (observer == null) return
            observer.onConnectedRoomsUpdated(roomList)
        }

        private fun notifyCrossRoomRequest(
            account: AccountInfo?,
            observer: LiveCoreViewDefine.ConnectionObserver?
        ) {
            if (observer == null) return
            observer.onCrossRoomConnectionRequest(account)
        }

        private fun notifyCrossRoomAccepted(
            account: AccountInfo,
            observer: LiveCoreViewDefine.ConnectionObserver?
        ) {
            if (observer == null) return
            observer.onCrossRoomConnectionAccepted(account)
        }

        private fun notifyCrossRoomRejected(
            account: AccountInfo,
            observer: LiveCoreViewDefine.ConnectionObserver?
        ) {
            if (observer == null) return
            observer.onCrossRoomConnectionRejected(account)
        }

        private fun notifyCrossRoomCancelled(
            account: AccountInfo?,
            observer: LiveCoreViewDefine.ConnectionObserver?
        ) {
            if (observer == null) return
            observer.onCrossRoomConnectionCancelled(account)
        }

        private fun notifyCrossRoomExited(
            account: AccountInfo,
            observer: LiveCoreViewDefine.ConnectionObserver?
        ) {
            if (observer == null) return
            observer.onCrossRoomConnectionExited(account)
        }

        /**
         * Unlike the other helpers, this one is not private.
         */
        fun notifyCrossRoomTimeout(
            inviter: AccountInfo,
            invitee: AccountInfo?,
            observer: LiveCoreViewDefine.ConnectionObserver?
        ) {
            if (observer == null) return
            observer.onCrossRoomConnectionTimeout(inviter, invitee)
        }
    }
}
