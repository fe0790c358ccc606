/*
 * Maps hybrid bridge requests onto DeviceStore.shared() for camera, microphone, audio route,
 * volume, screen share, mirror and video quality control. There are two reply styles.
 * openLocalCamera and openLocalMicrophone answer from the store's CompletionHandler, so a failure
 * reaches the caller with its code and desc. Every other method calls the store and then
 * immediately reports success, regardless of what the store does afterwards. Parameters come from
 * RequestParams.extractParams and are read with safe casts, so missing or mistyped values fall
 * back to fixed defaults. No method takes a room or live ID.
 */
package io.trtc.tuikit.atomicxcore.hybridapi.api

import android.content.Context
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.device.AudioRoute
import io.trtc.tuikit.atomicxcore.api.device.DeviceStore
import io.trtc.tuikit.atomicxcore.api.device.MirrorType
import io.trtc.tuikit.atomicxcore.api.device.VideoQuality
import io.trtc.tuikit.atomicxcore.hybridapi.bridge.HybridRequest
import io.trtc.tuikit.atomicxcore.hybridapi.bridge.HybridResponse

class DeviceAPI(private val context: Context) {

    /**
     * No parameters are read; success is sent right after the call returns, with no failure path.
     */
    fun closeLocalCamera(request: HybridRequest, callback: (HybridResponse) -> Unit) {
        DeviceStore.shared().closeLocalCamera()
        callback(HybridResponse.success(request.api))
    }

    fun closeLocalMicrophone(request: HybridRequest, callback: (HybridResponse) -> Unit) {
        DeviceStore.shared().closeLocalMicrophone()
        callback(HybridResponse.success(request.api))
    }

    fun openLocalCamera(request: HybridRequest, callback: (HybridResponse) -> Unit) {
        val params = RequestParams.extractParams(request, "request", callback, "callback")
        // The cast accepts only a real Boolean, so the string "false" fails it and yields true.
        val isFront = params?.get("isFront") as? Boolean ?: true
        DeviceStore.shared().openLocalCamera(isFront, object : CompletionHandler {
            override fun onSuccess() { callback(HybridResponse.success(request.api)) }
            override fun onFailure(code: Int, desc: String) { callback(HybridResponse.failure(request.api, code, desc)) }
        })
    }

    fun openLocalMicrophone(request: HybridRequest, callback: (HybridResponse) -> Unit) {
        DeviceStore.shared().openLocalMicrophone(object : CompletionHandler {
            override fun onSuccess() { callback(HybridResponse.success(request.api)) }
            override fun onFailure(code: Int, desc: String) { callback(HybridResponse.failure(request.api, code, desc)) }
        })
    }

    /**
     * Replies success straight after reset; nothing here waits for the store to finish.
     */
    fun reset(request: HybridRequest, callback: (HybridResponse) -> Unit) {
        DeviceStore.shared().reset()
        callback(HybridResponse.success(request.api))
    }

    fun setAudioRoute(request: HybridRequest, callback: (HybridResponse) -> Unit) {
        val params = RequestParams.extractParams(request, "request", callback, "callback")
        // A missing key gives 0 to AudioRoute.parse; a value like 1.5 is truncated to 1 first.
        val audioRoute = AudioRoute.parse((params?.get("audioRoute") as? Number)?.toInt() ?: 0)
        DeviceStore.shared().setAudioRoute(audioRoute)
        callback(HybridResponse.success(request.api))
    }

    fun setCaptureVolume(request: HybridRequest, callback: (HybridResponse) -> Unit) {
        val params = RequestParams.extractParams(request, "request", callback, "callback")
        // The volume is forwarded after truncation with no range check here, so 80.6 becomes 80
        // and a missing key sends 0.
        val volume = (params?.get("volume") as? Number)?.toInt() ?: 0
        DeviceStore.shared().setCaptureVolume(volume)
        callback(HybridResponse.success(request.api))
    }

    fun setOutputVolume(request: HybridRequest, callback: (HybridResponse) -> Unit) {
        val params = RequestParams.extractParams(request, "request", callback, "callback")
        val volume = (params?.get("volume") as? Number)?.toInt() ?: 0
        DeviceStore.shared().setOutputVolume(volume)
        callback(HybridResponse.success(request.api))
    }

    /**
     * Starting a screen share is reported as success at once, with no CompletionHandler to surface
     * a failure.
     */
    fun startScreenShare(request: HybridRequest, callback: (HybridResponse) -> Unit) {
        DeviceStore.shared().startScreenShare()
        callback(HybridResponse.success(request.api))
    }

    fun stopScreenShare(request: HybridRequest, callback: (HybridResponse) -> Unit) {
        DeviceStore.shared().stopScreenShare()
        callback(HybridResponse.success(request.api))
    }

    fun switchCamera(request: HybridRequest, callback: (HybridResponse) -> Unit) {
        val params = RequestParams.extractParams(request, "request", callback, "callback")
        // This uses the same Boolean-only default as openLocalCamera, so anything but a real
        // Boolean switches with true.
        val isFront = params?.get("isFront") as? Boolean ?: true
        DeviceStore.shared().switchCamera(isFront)
        callback(HybridResponse.success(request.api))
    }

    fun switchMirror(request: HybridRequest, callback: (HybridResponse) -> Unit) {
        val params = RequestParams.extractParams(request, "request", callback, "callback")
        val mirrorType = MirrorType.parse((params?.get("mirrorType") as? Number)?.toInt() ?: 0)
        DeviceStore.shared().switchMirror(mirrorType)
        callback(HybridResponse.success(request.api))
    }

    fun updateVideoQuality(request: HybridRequest, callback: (HybridResponse) -> Unit) {
        val params = RequestParams.extractParams(request, "request", callback, "callback")
        // Without a quality key, 1 goes to VideoQuality.parse, whereas switchMirror and
        // setAudioRoute default to 0.
        val quality = VideoQuality.parse((params?.get("quality") as? Number)?.toInt() ?: 1)
        DeviceStore.shared().updateVideoQuality(quality)
        callback(HybridResponse.success(request.api))
    }
}
