/*
 * Sealed set of switch variants: plain, icon label or text label.
 */
package io.trtc.tuikit.atomicx.basecomponent.basiccontrols

sealed class SwitchType {
    data object Basic : SwitchType()
    data object WithIcon : SwitchType()
    data object WithText : SwitchType()
}
