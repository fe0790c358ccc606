/*
 * Receives room engine events for a DeviceStoreImpl. Of these handlers, only the error handler
 * changes the store, and it does so by setting cameraError.
 */
package io.trtc.tuikit.atomicxcore.impl.device

import app.room.ErrorCode
import app.util.OperatorType
import app.util.RoomEngine
import app.util.RoomEventListener
import app.util.StreamType

internal class DeviceCallbackListener(private val deviceState: DeviceStoreImpl) : RoomEventListener() {

    /**
     * Only CAMERA_OCCUPIED is mapped and stored. Every other error code, and the message, is
     * dropped, so cameraError stays unchanged.
     */
    override fun onError(errorCode: ErrorCode, message: String) {
        if (errorCode == ErrorCode.CAMERA_OCCUPIED) {
            deviceState.cameraError.value = DeviceMappers.toDeviceError(errorCode)
        }
    }

    override fun onUserVoiceVolumeChanged(volumeMap: MutableMap<String, Int>) {
        RoomEngine.sharedInstance()
    }

    override fun onUserNetworkQualityChanged(qualityMap: Map<String, Any>?) {
        if (qualityMap != null) {
            RoomEngine.sharedInstance()
        }
    }

    override fun onUserVideoStateChanged(
        userID: String, streamType: StreamType,
        hasVideo: Boolean, reason: OperatorType
    ) {
        RoomEngine.sharedInstance()
    }

}
