/* Compose's Color(argb) as the hand-written Java lambdas call it, s0.L_2.d(0xFF...L): the packed colour as a long. */
package s0

import androidx.compose.ui.graphics.Color

object L_2 {
    /** The colour of an ARGB literal, packed as Color holds it. */
    @JvmStatic
    fun d(argb: Long): Long = Color(argb).value.toLong()
}
