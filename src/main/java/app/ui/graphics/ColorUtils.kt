/* Compose graphics' Color(argb) and RectangleShape, and the white the pages draw labels and chips in, as app.adoption.PetPageLambda2 names them. */
package app.ui.graphics

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

object ColorUtils {
    /** Color(argb), as 4294967295L for opaque white. */
    @JvmStatic
    fun color(argb: Long): Color = Color(argb)

    @JvmField val RectangleShape: Shape = androidx.compose.ui.graphics.RectangleShape
}

object ColorValue {
    /** White: the label on a coloured button, an unselected chip's ground. */
    val Primary: Color = Color.White
}
