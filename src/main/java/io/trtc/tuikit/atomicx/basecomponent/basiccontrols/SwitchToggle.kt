package io.trtc.tuikit.atomicx.basecomponent.basiccontrols

/** The switch's tap under the name ControlThunk (kind 0) calls. */
object SwitchKt {
    /** The opposite of [checked] handed to [onCheckedChange]. */
    @JvmStatic
    fun notifyToggled(onCheckedChange: (Boolean) -> Unit, checked: Boolean): Any {
        onCheckedChange(!checked)
        return Unit
    }
}
