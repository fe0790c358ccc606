package io.trtc.tuikit.atomicxcore.impl.view.live

import io.trtc.tuikit.atomicxcore.api.device.DeviceStore
import io.trtc.tuikit.atomicxcore.api.device.MirrorType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine

/**
 * 开始观察设备 Device 实时状态。
 *
 * 合并镜像类型与前后摄像头状态，交给 LiveStoreBinder 处理。
 */
internal fun startDeviceStateObserver(
    binder: LiveStoreBinder,
    store: DeviceStore,
): suspend CoroutineScope.() -> Unit = {
    store.deviceState.localMirrorType.combine(store.deviceState.isFrontCamera) { mirrorType, isFrontCamera ->
        mirrorType to isFrontCamera
    }.collect { (mirrorType, isFrontCamera) ->
        // Mirrored when enabled, or when automatic and the front camera is in use.
        MirrorEnabledCollector(binder).emit(mirrorType == MirrorType.ENABLE || (mirrorType == MirrorType.AUTO && isFrontCamera))
    }
}
