/* TextStyle.copy with its colour changed (the one argument app.util4.AppUtils gives), under its minified name. */
package V0

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

object N_2 {
    @JvmStatic
    fun a(style: TextStyle, color: Long, fontSize: Long, fontWeight: Any?, fontStyle: Any?, letterSpacing: Long, background: Long, a: Any?, b: Any?, defaults: Int) =
        style.copy(color = Color(color.toULong()))
}
