/*
 * Every callback has an empty default body, so a subclass overrides only the events it needs.
 * Because this is an abstract class rather than an interface, a listener extends it instead of
 * implementing it. Device requests, where a member asks to open a device, and device invitations,
 * where a member is asked to, come as separate families. Each family has received, cancelled and
 * timeout events, plus its own outcome events.
 */
package io.trtc.tuikit.atomicxcore.api.room

import io.trtc.tuikit.atomicxcore.api.device.DeviceType

/**
 * Events of a room's members: joins and leaves, roles, devices and their requests, messages.
 */
abstract class RoomParticipantListener {
    open fun onParticipantJoined(participant: RoomUser) {}

    open fun onParticipantLeft(participant: RoomUser) {}

    open fun onOwnerChanged(newOwner: RoomUser, oldOwner: RoomUser) {}

    open fun onAdminSet(participant: RoomUser) {}

    open fun onAdminRevoked(participant: RoomUser) {}

    open fun onKickedFromRoom(reason: KickedOutOfRoomReason, message: String) {}

    open fun onParticipantDeviceClosed(device: DeviceType, participant: RoomUser) {}

    /**
     * isDisable says whether the device was disabled for everyone or enabled again, and operator
     * is the member who changed it.
     */
    open fun onAllDevicesDisabled(device: DeviceType, isDisable: Boolean, operator: RoomUser) {}

    open fun onAllMessagesDisabled(isDisable: Boolean, participant: RoomUser) {}

    open fun onMessageDisabled(isDisable: Boolean, participant: RoomUser) {}

    open fun onDeviceRequestReceived(request: DeviceRequestInfo) {}

    open fun onDeviceRequestCancelled(request: DeviceRequestInfo) {}

    open fun onDeviceRequestTimeout(request: DeviceRequestInfo) {}

    open fun onDeviceRequestApproved(request: DeviceRequestInfo, operator: RoomUser) {}

    open fun onDeviceRequestRejected(request: DeviceRequestInfo, operator: RoomUser) {}

    open fun onDeviceRequestProcessed(request: DeviceRequestInfo, operator: RoomUser) {}

    open fun onDeviceInvitationReceived(invitation: DeviceRequestInfo) {}

    open fun onDeviceInvitationCancelled(invitation: DeviceRequestInfo) {}

    open fun onDeviceInvitationTimeout(invitation: DeviceRequestInfo) {}

    open fun onDeviceInvitationAccepted(invitation: DeviceRequestInfo, participant: RoomUser) {}

    open fun onDeviceInvitationDeclined(invitation: DeviceRequestInfo, participant: RoomUser) {}
}
