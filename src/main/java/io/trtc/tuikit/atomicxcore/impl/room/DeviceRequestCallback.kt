/*
 * Handles the outcome of a device invitation sent to one user for one device type, keeping
 * DeviceRequestStore's invitation records in step with it. Each outcome drops the matching entry
 * from the store's invitation map and pending-invitation flow, and then settles the optional
 * completion handler.
 */
package io.trtc.tuikit.atomicxcore.impl.room

import app.room.ErrorCode
import app.util.ThreeStringErrorCallback
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.device.DeviceType
import io.trtc.tuikit.atomicxcore.api.room.RoomUser

class DeviceRequestCallback(
    private val roomManager: RoomParticipantStoreImpl,
    private val deviceType: DeviceType,
    private val completionHandler: CompletionHandler?,
    private val targetUserId: String
) : ThreeStringErrorCallback {
    /**
     * The listener is notified only when an invitation for this user and device is still stored,
     * so a late or repeated timeout fires no event. The completion still reports success.
     */
    override fun onTimeout(requestID: String, userID: String) {
        val req = roomManager.deviceRequestStore.getInvitationRequest(userID, deviceType)

        if (req != null) {
            roomManager.deviceRequestStore.removeInvitation(userID, deviceType)
            roomManager.listenerManager.notify {
                it.onDeviceInvitationTimeout(RoomModelConverter.toDeviceRequestInfo(req))
            }
        }

        // A timeout counts as a completed send, not a failure.
        completionHandler?.onSuccess()
    }

    /**
     * Follows the same pattern as onTimeout. The decline event carries a RoomUser holding only the
     * responding userID.
     */
    override fun onRejected(requestID: String, userID: String, message: String) {
        val req = roomManager.deviceRequestStore.getInvitationRequest(userID, deviceType)

        if (req != null) {
            roomManager.deviceRequestStore.removeInvitation(userID, deviceType)
            roomManager.listenerManager.notify {
                it.onDeviceInvitationDeclined(
                    RoomModelConverter.toDeviceRequestInfo(req),
                    RoomUser(userID)
                )
            }
        }

        completionHandler?.onSuccess()
    }

    /**
     * Cancellation removes the record without notifying listeners. Removing an entry that is
     * already gone returns early inside removeInvitation.
     */
    override fun onCancelled(requestID: String, userID: String) {
        roomManager.deviceRequestStore.removeInvitation(userID, deviceType)
        completionHandler?.onSuccess()
    }

    /**
     * The ids passed here may be null, so cleanup uses the targetUserId given at construction.
     * This is the only outcome that reports failure, using the error's numeric code.
     */
    override fun onError(requestId: String?, userId: String?, error: ErrorCode, message: String) {
        roomManager.deviceRequestStore.removeInvitation(targetUserId, deviceType)
        completionHandler?.onFailure(error.code, message)
    }

    /**
     * Same pattern as onRejected, but it fires the accepted event.
     */
    override fun onAccepted(requestID: String, userID: String) {
        val req = roomManager.deviceRequestStore.getInvitationRequest(userID, deviceType)

        if (req != null) {
            roomManager.deviceRequestStore.removeInvitation(userID, deviceType)
            roomManager.listenerManager.notify {
                it.onDeviceInvitationAccepted(
                    RoomModelConverter.toDeviceRequestInfo(req),
                    RoomUser(userID)
                )
            }
        }

        completionHandler?.onSuccess()
    }
}
