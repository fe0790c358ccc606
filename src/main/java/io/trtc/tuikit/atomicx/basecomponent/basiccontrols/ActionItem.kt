/*
 * Immutable description of one action sheet row and its state.
 */
package io.trtc.tuikit.atomicx.basecomponent.basiccontrols

data class ActionItem(
    val text: String,
    val isDestructive: Boolean = false,
    val isEnabled: Boolean = true,
    val value: Any? = null
)
