/*
 * Turns room engine events for seat changes, room dismissal and being kicked off a seat into calls
 * on the hub's weakly held connection observers. Each handler first builds any UserInfo2 values it
 * needs and then sends them out through hub.forEachConnectionObserver, which also drops observers
 * that have been garbage collected. The companion helpers each wrap one observer call and do
 * nothing for a null observer. The kick handler also uses the hub's deprecatedRef to turn off a
 * camera or microphone that was opened automatically for a co-guest.
 */
package io.trtc.tuikit.atomicxcore.impl.view.live

import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine.Request
import io.trtc.tuikit.atomicxcore.api.live.deprecated.LiveCoreViewDefine
import app.util.DismissReason
import app.util.RoomEventListener
import app.util.SeatUser
import app.util.UserInfo2

internal class ConnectionEventRelay2(
    val hub: LiveCoreViewObserverHub
) : RoomEventListener() {

    override fun onSeatListChanged(
        seatList: List<SeatUser?>?,
        seatedList: List<SeatUser?>?,
        leftList: List<SeatUser?>?
    ) {
        // A null list is treated as empty. A null entry still yields a blank UserInfo2, so each
        // output list has the same size and order as its input. The avatar is copied from
        // cardInfo.
        val seatListInfos = seatList.orEmpty().mapTo(ArrayList()) { user ->
            UserInfo2().apply {
                if (user != null) {
                    userId = user.userId
                    userName = user.userName
                    avatarUrl = user.cardInfo
                }
            }
        }
        val seatedUserList = seatedList.orEmpty().mapTo(ArrayList()) { user ->
            UserInfo2().apply {
                if (user != null) {
                    userId = user.userId
                    userName = user.userName
                    avatarUrl = user.cardInfo
                }
            }
        }
        val leftUserList = leftList.orEmpty().mapTo(ArrayList()) { user ->
            UserInfo2().apply {
                if (user != null) {
                    userId = user.userId
                    userName = user.userName
                    avatarUrl = user.cardInfo
                }
            }
        }
        // Every observer gets the full update before any exit callback. For example, with 3
        // observers and 2 users who left, there are 3 update calls followed by 6 exit calls.
        hub.forEachConnectionObserver { observer ->
            notifyConnectedUsersUpdated(seatListInfos, seatedUserList, leftUserList, observer)
        }
        // Despite its name, uid holds a whole UserInfo2 taken from leftUserList.
        leftUserList.forEach { uid ->
            hub.forEachConnectionObserver { observer -> notifyUserConnectionExited(uid, observer) }
        }
    }

    override fun onRequestReceived(request: Request?) {

    }

    override fun onRequestCancelled(request: Request, operateUser: UserInfo2?) {

    }

    override fun onRoomDismissed(roomId: String?, reason: DismissReason?) {
        hub.logger.log(0, "roomEngineObserver onRoomDismissed oid:${hub.instanceId},roomId:$roomId,reason:$reason")
        // Unbinding happens only when roomId is non-null, but observers are notified in either
        // case, possibly with a null id.
        roomId?.let { hub.unbindLive(it) }
        hub.forEachConnectionObserver { observer -> notifyRoomDismissed(roomId, observer) }
    }

    /**
     * Each flag is cleared after its device is stopped, so a later kick does not stop it again.
     * The reference is weak, so any get() may return null and that step is then skipped.
     */
    override fun onKickedOffSeat(seatIndex: Int, operateUser: UserInfo2) {
        if (hub.deprecatedRef.get()?.coGuestAutoOpenCamera == true) {
            hub.deprecatedRef.get()?.stopCamera()
            hub.deprecatedRef.get()?.coGuestAutoOpenCamera = false
        }
        if (hub.deprecatedRef.get()?.coGuestAutoOpenMicrophone == true) {
            hub.deprecatedRef.get()?.stopMicrophone()
            hub.deprecatedRef.get()?.coGuestAutoOpenMicrophone = false
        }
        hub.forEachConnectionObserver { observer -> notifyUserConnectionTerminated(observer) }
    }

    companion object {

        /**
         * Copies the requester's id, name and avatar into a new UserInfo2 for the observer.
         */
        internal fun notifyUserConnectionRequest(request: Request, observer: LiveCoreViewDefine.ConnectionObserver?) {
            if (observer != null) {
                val userInfo = UserInfo2().apply {
                    userId = request.userId
                    userName = request.userName
                    avatarUrl = request.avatarUrl
                }
                observer.onUserConnectionRequest(userInfo)
            }
        }

        internal fun notifyUserConnectionCancelled(request: Request, observer: LiveCoreViewDefine.ConnectionObserver?) {
            if (observer != null) {
                val userInfo = UserInfo2().apply {
                    userId = request.userId
                    userName = request.userName
                    avatarUrl = request.avatarUrl
                }
                observer.onUserConnectionCancelled(userInfo)
            }
        }

        internal fun notifyRoomDismissed(roomId: String?, observer: LiveCoreViewDefine.ConnectionObserver?) {
            observer?.onRoomDismissed(roomId)
        }

        internal fun notifyUserConnectionTerminated(observer: LiveCoreViewDefine.ConnectionObserver?) {
            observer?.onUserConnectionTerminated()
        }

        /**
         * The same list instances go to every observer, so a change one observer makes to them is
         * visible to the next.
         */
        internal fun notifyConnectedUsersUpdated(
            userInfos: MutableList<UserInfo2>,
            joinUserList: MutableList<UserInfo2>,
            leaveUserList: MutableList<UserInfo2>,
            observer: LiveCoreViewDefine.ConnectionObserver?
        ) {
            observer?.onConnectedUsersUpdated(userInfos, joinUserList, leaveUserList)
        }

        internal fun notifyUserConnectionExited(userInfo: UserInfo2, observer: LiveCoreViewDefine.ConnectionObserver?) {
            observer?.onUserConnectionExited(userInfo)
        }
    }
}
