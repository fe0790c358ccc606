package composeutil

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import Z.Z
import Z.q

/** The composer steps that R8 outlined out of ComposeScreenLambda's catalog screen (kind 5). */
object ComposerOutlines {
    /** Ends the open group ([group] false) and the row's node ([node] true), then gives [modifier] of height [height] (the gap under the row). */
    @JvmStatic
    fun endGroupsThenModifier(composer: Composer, group: Boolean, node: Boolean, modifier: Modifier, height: Float): Modifier {
        composer.q(group)
        composer.q(node)
        return modifier.height(height.dp)
    }

    /** Ends the open group ([node] false), starts the group [key] and reads [state]'s value. */
    @JvmStatic
    fun restartGroupAndRead(composer: Composer, node: Boolean, key: Int, state: androidx.compose.runtime.State<*>): Any? {
        composer.q(node)
        composer.Z(key)
        return state.value
    }
}
