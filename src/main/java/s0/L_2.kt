/* Compose's Color(argb) as the hand-written Java lambdas call it, s0.L_2.d(0xFF...L): the packed colour as a long; RectangleShape (L_2.a_4) and Color.White (q_2.e). */
package s0

import androidx.compose.ui.graphics.Color

object L_2 {
    /** The colour of an ARGB literal, packed as Color holds it. */
    @JvmStatic
    fun d(argb: Long): Long = Color(argb).value.toLong()

    /** RectangleShape. */
    @JvmField val a_4: androidx.compose.ui.graphics.Shape = androidx.compose.ui.graphics.RectangleShape
}

/** Colour constants as packed longs, as L_2.d gives them (q_2.e White). */
object q_2 {
    @JvmField val e: Long = Color.White.value.toLong()
    @JvmField val b: Long = Color.Black.value.toLong()
    @JvmField val h: Long = Color.Transparent.value.toLong()
    @JvmField val i: Long = Color.Unspecified.value.toLong()

    /** The colour with its alpha replaced (Color.copy(alpha)). */
    @JvmStatic
    fun c(color: Long, alpha: Float): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()

    /** The Color of a packed colour, as Kotlin callers box it (s0.q_2(L_2.d(0xFF...L))). */
    operator fun invoke(color: Long): Color = Color(color.toULong())

    /** A Color as it is (s0.q_2(ColorPalette.textSecondary)). */
    operator fun invoke(color: Color): Color = color
}
