package io.trtc.tuikit.atomicxcore.api.device

import kotlinx.coroutines.flow.StateFlow

/**
 * 麦克风、摄像头、音频路由、屏幕共享及网络状态集合。
 *
 * 所有字段均为只读。
 */
data class DeviceState(
    val microphoneStatus: StateFlow<DeviceStatus>,
    val microphoneLastError: StateFlow<DeviceError>,
    val captureVolume: StateFlow<Int>,
    val currentMicVolume: StateFlow<Int>,
    val outputVolume: StateFlow<Int>,
    val cameraStatus: StateFlow<DeviceStatus>,
    val cameraLastError: StateFlow<DeviceError>,
    val isFrontCamera: StateFlow<Boolean>,
    val localMirrorType: StateFlow<MirrorType>,
    val localVideoQuality: StateFlow<VideoQuality>,
    val currentAudioRoute: StateFlow<AudioRoute>,
    val screenStatus: StateFlow<DeviceStatus>,
    val networkInfo: StateFlow<NetworkInfo>
)
