package io.trtc.tuikit.atomicxcore.impl.view.live

import io.trtc.tuikit.atomicxcore.api.device.DeviceStore
import kotlinx.coroutines.CoroutineScope

/**
 * 开始同步设备 Device 实时状态。
 */
internal fun startCameraStatus(
    binder: LiveStoreBinder,
    store: DeviceStore,
): suspend CoroutineScope.() -> Unit = {
    binder.syncCameraStatus(store)
}
