/*
 * Compose foundation's size modifier as the hand-written Java lambdas call it, c_2.o(modifier, 16): the library's
 * own JVM name is mangled (its size is a value class), so Java reaches it through this object.
 */
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object c_2 {
    /** Modifier.size(size.dp). */
    @JvmStatic
    fun o(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)
}
