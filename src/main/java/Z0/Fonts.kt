/* Compose text's FontStyle(value) and FontFamily (r.c Serif) under the minified names app.util4.AppUtils uses. */
package Z0

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle

fun j_2(value: Int) = FontStyle(value)

object r {
    @JvmField val c: FontFamily = FontFamily.Serif
}
