/*
 * Declares the device API for the local user. State is read through deviceState, and methods
 * control the microphone, camera, camera test, audio route, volumes, mirroring, video quality and
 * screen sharing. Only openLocalMicrophone, startCameraTest and openLocalCamera report their
 * outcome through a CompletionHandler; the other methods return nothing. shared() returns
 * DeviceStoreHolder.getInstance() on each call.
 */
package io.trtc.tuikit.atomicxcore.api.device

import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.view.CameraView
import io.trtc.tuikit.atomicxcore.impl.device.DeviceStoreHolder

/**
 * The local microphone, camera, audio route and screen share. One instance: [shared].
 */
abstract class DeviceStore {
    abstract val deviceState: DeviceState

    abstract fun setAudioRoute(audioRoute: AudioRoute)

    abstract fun setCaptureVolume(volume: Int)

    abstract fun setOutputVolume(volume: Int)

    abstract fun openLocalMicrophone(completionHandler: CompletionHandler?)

    abstract fun closeLocalMicrophone()

    abstract fun switchMirror(mirrorType: MirrorType)

    abstract fun startCameraTest(cameraView: CameraView, completionHandler: CompletionHandler?)

    abstract fun stopCameraTest()

    abstract fun openLocalCamera(isFront: Boolean, completionHandler: CompletionHandler?)

    abstract fun closeLocalCamera()

    abstract fun switchCamera(isFront: Boolean)

    abstract fun updateVideoQuality(quality: VideoQuality)

    abstract fun startScreenShare()

    abstract fun stopScreenShare()

    abstract fun reset()

    abstract fun setFocus(owner: DeviceFocusOwner)

    companion object {
        @JvmStatic
        fun shared(): DeviceStore = DeviceStoreHolder.getInstance()
    }
}
