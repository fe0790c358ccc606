/*
 * Compose's sp units packed as the long the compiled calls pass (TextUnit's packed value: the unit type above the
 * float's bits), and Modifier.shadow with its elevation as a dp Float, as app.adoption.PetPageLambda2 calls them.
 */
package app.ui.unit

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

object Units {
    private const val SP_TYPE = 0x100000000L
    private const val EM_TYPE = 0x200000000L

    /** [value].sp packed. */
    @JvmStatic
    fun sp(value: Int): Long = fractionalSp(value.toDouble())

    /** [value].sp packed, for sizes such as 12.5. */
    @JvmStatic
    fun fractionalSp(value: Double): Long = SP_TYPE or (value.toFloat().toRawBits().toLong() and 0xFFFFFFFFL)

    /** The TextUnit a packed long stands for; anything but sp or em is unspecified. */
    @JvmStatic
    fun unit(packed: Long): TextUnit {
        val value = Float.fromBits(packed.toInt())
        return when (packed and 0xFF00000000L) {
            SP_TYPE -> value.sp
            EM_TYPE -> value.em
            else -> TextUnit.Unspecified
        }
    }

    /** Modifier.shadow(elevation.dp, shape, clip, ambientColor, spotColor); bit 3 of [defaults] leaves clip to the elevation. */
    @JvmStatic
    fun shadow(modifier: Modifier, elevation: Float, shape: Shape, ambientColor: Color, spotColor: Color, defaults: Int): Modifier =
        modifier.shadow(androidx.compose.ui.unit.Dp(elevation), shape, elevation > 0f, ambientColor, spotColor)
}
