/*
 * Copies a Float State into a graphics layer: kind 0 sets alpha clamped to 0..1, kind 1 sets alpha
 * as it is, and any other kind sets the Z rotation in degrees.
 */
package app.home2

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

internal class AlphaLambda(
    private val alpha: State<Float>,
    private val kind: Int,
) : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(model: GraphicsLayerScope) {
        when (this.kind) {
            0 -> {
                // So 1.4 gives 1.0 and -0.2 gives 0.0.
                val alpha = this.alpha.value.coerceIn(0f, 1f)
                model.alpha = alpha
                return
            }
            1 -> {
                val alpha = this.alpha.value
                model.alpha = alpha
                return
            }
            else -> {
                val alpha = this.alpha.value
                model.rotationZ = alpha
                return
            }
        }
    }
}
