/* foundation's RoundedCornerShape as the hand-written lambdas call it, L.e_2.b(radius): its own JVM name is mangled (Dp). */
package L

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

object e_2 {
    @JvmStatic
    fun b(radius: Float): RoundedCornerShape = RoundedCornerShape(radius.dp)

    /** CircleShape. */
    @JvmField val a = androidx.compose.foundation.shape.CircleShape
}
