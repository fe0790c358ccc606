/* Compose graphics' SolidColor of a packed colour, under the minified name app.util4.AppUtils uses (s0.S). */
package s0

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

fun S(color: Long) = SolidColor(Color(color.toULong()))
