package app.home2

import androidx.compose.runtime.State
import io.trtc.tuikit.atomicx.userpicker.UserPickerKt
import s0.M_2
import s0.b
import s0.o
import s0.s

/**
 * Kind 0 passes 1.0 or 0.9 to b depending on enabled, then the animated value to o and s. Other
 * kinds forward to UserPickerKt.n.
 */
internal fun HomeLambdaWrapper(
    kind: kotlin.Int,
    enabled: Boolean,
    source: Any
): (Any?) -> Any? = { it: Any? ->
    when (kind) {
        0 -> {
            val layerScope = it as M_2
            layerScope.b(if (enabled) 1.0f else 0.9f)
            // For kind 0, source must be a State<Float>. Other kinds need a () -> Unit.
            val animatedValue = source as State<Float>
            layerScope.o(animatedValue.value)
            layerScope.s(animatedValue.value)
            Unit
        }
        else -> {
            val visible = it as kotlin.Boolean
            UserPickerKt.n(enabled, source as () -> Unit, visible)
        }
    }
}
