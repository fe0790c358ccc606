package io.trtc.tuikit.atomicxcore.impl.device

import io.trtc.tuikit.atomicxcore.api.device.DeviceStore

/**
 * Holds the one device store.
 */
object DeviceStoreHolder {
    @JvmStatic
    fun getInstance(): DeviceStore = DeviceStoreImpl.defaultInstance
}
