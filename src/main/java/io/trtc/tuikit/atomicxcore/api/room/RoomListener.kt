/*
 * Callback base for room events: scheduling changes, room end, and a room call from receipt to
 * accept, reject, cancel, timeout or revoke.
 */
package io.trtc.tuikit.atomicxcore.api.room

/**
 * Every callback has an empty default body, so subclasses override only the events they handle.
 */
abstract class RoomListener {

    open fun onRemovedFromScheduledRoom(roomInfo: RoomInfo, operator: RoomUser) {}

    open fun onScheduledRoomCancelled(roomInfo: RoomInfo, operator: RoomUser) {}

    open fun onScheduledRoomStartingSoon(roomInfo: RoomInfo) {}

    open fun onRoomEnded(roomInfo: RoomInfo) {}

    open fun onAddedToScheduledRoom(roomInfo: RoomInfo) {}

    open fun onCallReceived(roomInfo: RoomInfo, call: RoomCall, extensionInfo: String) {}

    open fun onCallCancelled(roomInfo: RoomInfo, call: RoomCall) {}

    open fun onCallTimeout(roomInfo: RoomInfo, call: RoomCall) {}

    open fun onCallAccepted(roomInfo: RoomInfo, call: RoomCall) {}

    open fun onCallRejected(roomInfo: RoomInfo, call: RoomCall, reason: CallRejectionReason) {}

    open fun onCallRevokedByAdmin(roomInfo: RoomInfo, call: RoomCall, operator: RoomUser) {}

    /**
     * Reports only an accepted-or-not flag, without the call object.
     */
    open fun onCallHandledByOtherDevice(roomInfo: RoomInfo, isAccepted: Boolean) {}
}
