/*
 * Hands Java and Kotlin callers the one lazily built basic beauty store.
 */
package io.trtc.tuikit.atomicxcore.impl.device

import io.trtc.tuikit.atomicxcore.api.device.BaseBeautyStore

object BaseBeautyStoreHolder {
    @JvmStatic
    fun getStore(): BaseBeautyStore = BaseBeautyStoreImpl.instance
}
