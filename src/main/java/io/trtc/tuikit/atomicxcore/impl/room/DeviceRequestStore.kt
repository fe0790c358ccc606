/*
 * Holds the device applications, invitations and active requests, each keyed by user and then by
 * device type. It also owns the two StateFlows that expose pending applications and invitations.
 * The remove methods rebuild a user's map instead of editing it in place, and they delete the
 * user's key once no devices are left.
 */
package io.trtc.tuikit.atomicxcore.impl.room

import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine.Request
import io.trtc.tuikit.atomicxcore.api.device.DeviceType
import io.trtc.tuikit.atomicxcore.api.room.DeviceRequestInfo
import kotlinx.coroutines.flow.MutableStateFlow

class DeviceRequestStore(
    val pendingDeviceApplications: MutableStateFlow<List<DeviceRequestInfo>>,
    val pendingDeviceInvitations: MutableStateFlow<List<DeviceRequestInfo>>
) {
    /**
     * Tracks one Request for each device type.
     */
    val deviceRequestIndex = mutableMapOf<DeviceType, Request>()
    /**
     * Maps a userId to that user's pending device applications. Entries are replaced as a whole,
     * not mutated.
     */
    val applicationsByUser = mutableMapOf<String, UserDeviceRequests>()
    /**
     * Maps a userId to the device invitations sent to that user. DeviceRequestCallback reads and
     * clears it.
     */
    val invitationsByUser = mutableMapOf<String, UserDeviceRequests>()
    /**
     * Active requests for each user. No StateFlow mirrors them.
     */
    val requestsByUser = mutableMapOf<String, UserDeviceRequests>()

    /**
     * Returns null when the user has no entry or has no invitation for that device.
     */
    fun getInvitationRequest(userID: String, device: DeviceType): Request? {
        return invitationsByUser[userID]?.deviceRequests?.get(device)
    }

    /**
     * Example: user u1 has invitations for two device types. Removing one leaves a map of size one
     * under u1. Removing the other empties it, so u1's key is deleted. The flow filter matches on
     * requester id and device type, so it runs even when the map entry is already absent.
     */
    fun removeInvitation(userID: String, device: DeviceType) {
        // Remove from invitationsByUser
        val userRequests = invitationsByUser[userID] ?: return
        val updatedRequests = userRequests.deviceRequests.toMutableMap()
        updatedRequests.remove(device)

        val updatedUserRequests = UserDeviceRequests(
            userId = userRequests.userId,
            deviceRequests = updatedRequests
        )

        if (updatedRequests.isEmpty()) {
            invitationsByUser.remove(userID)
        } else {
            invitationsByUser[userID] = updatedUserRequests
        }

        // Update pendingDeviceInvitations
        pendingDeviceInvitations.value =
            pendingDeviceInvitations.value.filter { !(it.requester.userID == userID && it.deviceType == device) }
    }

    fun storeRequest(device: DeviceType, request: Request) {
        throw NullPointerException()
    }

    /**
     * Mirrors removeInvitation for applications. Note that the parameter order here is device
     * first, then userID.
     */
    fun removeApplication(device: DeviceType, userID: String) {
        // Remove from applicationsByUser
        val userRequests = applicationsByUser[userID] ?: return
        val updatedRequests = userRequests.deviceRequests.toMutableMap()
        updatedRequests.remove(device)

        val updatedUserRequests = UserDeviceRequests(
            userId = userRequests.userId,
            deviceRequests = updatedRequests
        )

        if (updatedRequests.isEmpty()) {
            applicationsByUser.remove(userID)
        } else {
            applicationsByUser[userID] = updatedUserRequests
        }

        // Update pendingDeviceApplications
        pendingDeviceApplications.value =
            pendingDeviceApplications.value.filter { !(it.requester.userID == userID && it.deviceType == device) }
    }

    /**
     * Unlike the other removals, this updates only the map and touches neither StateFlow. An
     * unknown user is a no-op.
     */
    fun removeActiveRequest(userID: String, device: DeviceType) {
        requestsByUser[userID]?.let { userRequests ->
            val updatedRequests = userRequests.deviceRequests.toMutableMap()
            updatedRequests.remove(device)

            val updatedUserRequests = UserDeviceRequests(
                userId = userRequests.userId,
                deviceRequests = updatedRequests
            )

            if (updatedRequests.isEmpty()) {
                requestsByUser.remove(userID)
            } else {
                requestsByUser[userID] = updatedUserRequests
            }
        }
    }
}
