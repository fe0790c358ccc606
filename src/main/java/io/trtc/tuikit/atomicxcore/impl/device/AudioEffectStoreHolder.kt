/*
 * Hands Java and Kotlin callers the one lazily built audio effect store.
 */
package io.trtc.tuikit.atomicxcore.impl.device

import io.trtc.tuikit.atomicxcore.api.device.AudioEffectStore

object AudioEffectStoreHolder {
    @JvmStatic
    fun getStore(): AudioEffectStore = AudioEffectStoreImpl.instance
}
