/*
 * What the hand-written lambdas call on R8's merged holder g8.a_2: Compose UI's clip (o), the
 * icon shown before the log-in code field (E: material icons' Lock) and the app's screen-height fraction (H, the
 * sheet's list cap: ScreenSize.heightFraction).
 */
package g8

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import app.ui.layout.ComposerHelpers
import app.ui.layout.ScreenSize

object a_2 {
    @JvmStatic
    fun o(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)

    @JvmStatic
    fun E(): ImageVector = Icons.Filled.Lock

    /** [fraction] of the screen's height in dp, kept within [minDp]..[maxDp]. */
    @JvmStatic
    fun H(fraction: Float, minDp: Int, maxDp: Int, composer: Composer): Float =
        ComposerHelpers.value(composer) { ScreenSize.heightFraction(fraction, minDp, maxDp).value }

    /** [H] with the bounds given as floats (dp). */
    @JvmStatic
    fun H(fraction: Float, minDp: Float, maxDp: Float, composer: Composer): Float = H(fraction, minDp.toInt(), maxDp.toInt(), composer)
}
