/*
 * Handles the result of a request for one device type. Each outcome callback removes that type's
 * entry from the store's device request index, then reports to the optional completion handler.
 * Accepted, rejected and timed-out outcomes also notify participant listeners with the stored
 * request, but only when an entry was present. Cancel and error only clear the entry. Only onError
 * calls onFailure; every other outcome calls onSuccess.
 */
package io.trtc.tuikit.atomicxcore.impl.room

import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.device.DeviceType
import app.room.ErrorCode
import app.util.ThreeStringErrorCallback

/**
 * 设备请求处理器
 */
class DeviceRequestHandler(
    private val roomManager: RoomParticipantStoreImpl,
    private val device: DeviceType,
    private val handler: CompletionHandler?
) : ThreeStringErrorCallback {
    override fun onAccepted(requestID: String, userID: String) {
        // The lookup uses only the device type, not the requestID or userID arguments. The request
        // is read before it is removed so that the notification can still carry it. If there is no
        // entry, no listener event is sent.
        val request = roomManager.deviceRequestStore.deviceRequestIndex[device]
        if (request != null) {
            roomManager.deviceRequestStore.deviceRequestIndex.remove(device)
            roomManager.listenerManager.notify(DeviceRequestApprovedNotification(request))
        }
        handler?.onSuccess()
    }

    override fun onCancelled(requestID: String, userID: String) {
        roomManager.deviceRequestStore.deviceRequestIndex.remove(device)
        handler?.onSuccess()
    }

    override fun onError(requestId: String?, userId: String?, error: ErrorCode, message: String) {
        roomManager.deviceRequestStore.deviceRequestIndex.remove(device)
        // The error's numeric code and the message are passed straight to the caller as the
        // failure.
        handler?.onFailure(error.code, message)
    }

    override fun onRejected(requestID: String, userID: String, message: String) {
        val request = roomManager.deviceRequestStore.deviceRequestIndex[device]
        if (request != null) {
            roomManager.deviceRequestStore.deviceRequestIndex.remove(device)
            roomManager.listenerManager.notify(RejectDeviceRequestNotifier(request))
        }
        handler?.onSuccess()
    }

    override fun onTimeout(requestID: String, userID: String) {
        val request = roomManager.deviceRequestStore.deviceRequestIndex[device]
        if (request != null) {
            roomManager.deviceRequestStore.deviceRequestIndex.remove(device)
            roomManager.listenerManager.notify(TimeoutDeviceRequestNotifier(request))
        }
        handler?.onSuccess()
    }
}
