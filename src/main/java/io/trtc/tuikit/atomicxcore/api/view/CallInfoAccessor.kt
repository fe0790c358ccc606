package io.trtc.tuikit.atomicxcore.api.view

import io.trtc.tuikit.atomicxcore.api.call.CallInfo
import io.trtc.tuikit.atomicxcore.api.call.CallStore

/**
 * The call store's current call, as the call views read it.
 */
object CallInfoAccessor {
    @JvmStatic
    fun getCallInfo(store: CallStore.Companion): CallInfo = CallStore.shared.observerState.activeCall.value
}
