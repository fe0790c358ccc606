/* Foundation's border modifier (s3.r.f(modifier, width, color, shape): its JVM name is mangled) under its minified name. */
package s3

import androidx.compose.foundation.border
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import app.ui.layout.ComposerHelpers

object r {
    @JvmStatic
    fun f(modifier: Modifier, width: Float, color: Any?, shape: Shape): Modifier = modifier.border(width.dp, ComposerHelpers.color(color), shape)
}
