/* The roll-back of a switch flipped before its request (R8 short name io.trtc.tuikit.atomicx.userpicker.c_2). */
package io.trtc.tuikit.atomicx.userpicker

import androidx.compose.runtime.MutableState

/** Puts [state] back to [wasOn] when the request that followed the flip is refused. */
class c_2(private val wasOn: Boolean, private val kind: Int, private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        state.value = wasOn
    }
}
