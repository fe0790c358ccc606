/* Compose foundation's Modifier.border with its width as a dp Float, as app.adoption.PetPageLambda2 calls it. */
package app.ui.border

import androidx.compose.foundation.border
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import app.ui.layout.ComposerHelpers

object BorderModifiers {
    @JvmStatic
    fun border(modifier: Modifier, width: Float, color: Any?, shape: Shape): Modifier =
        modifier.border(width.dp, ComposerHelpers.color(color), shape)
}
