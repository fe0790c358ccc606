package app.home2

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope
import s0.b
import s0.n

internal class AlphaLambda(
    private val alpha: State<Float>,
    private val kind: Int,
) : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(model: GraphicsLayerScope) {
        // The cast throws unless the layer scope is an s0.M_2.
        val scope = model as s0.M_2
        when (this.kind) {
            0 -> {
                // Only kind 0 clamps the value to 0..1. Kind 1 passes a raw value such as 1.2 on
                // unchanged.
                val alpha = this.alpha.value.coerceIn(0f, 1f)
                scope.b(alpha)
                return
            }
            1 -> {
                val alpha = this.alpha.value
                scope.b(alpha)
                return
            }
            else -> {
                val alpha = this.alpha.value
                scope.n(alpha)
                return
            }
        }
    }
}
