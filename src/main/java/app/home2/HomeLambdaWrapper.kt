package app.home2

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope
import io.trtc.tuikit.atomicx.userpicker.UserPickerKt

/**
 * Kind 0 sets the layer's alpha to 1.0 or 0.9 depending on enabled, then its x and y scale to the animated value.
 * Other kinds forward to UserPickerKt.n.
 */
internal fun HomeLambdaWrapper(
    kind: kotlin.Int,
    enabled: Boolean,
    source: Any
): (Any?) -> Any? = { it: Any? ->
    when (kind) {
        0 -> {
            val layerScope = it as GraphicsLayerScope
            layerScope.alpha = if (enabled) 1.0f else 0.9f
            // For kind 0, source must be a State<Float>. Other kinds need a () -> Unit.
            val animatedValue = source as State<Float>
            layerScope.scaleX = animatedValue.value
            layerScope.scaleY = animatedValue.value
            Unit
        }
        else -> {
            val visible = it as kotlin.Boolean
            UserPickerKt.n(enabled, source as () -> Unit, visible)
        }
    }
}
