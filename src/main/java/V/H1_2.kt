/*
 * The material3 Icon that the hand-written Java lambdas call as V.H1_2.a(painter, ...): the library's own JVM
 * name is mangled (its tint is a value class), so Java reaches it through this object, which takes the tint as
 * the packed long the callers hold.
 */
package V

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

object H1_2 {
    @JvmStatic
    @Composable
    fun a(painter: Painter, contentDescription: String?, modifier: Modifier? = Modifier, tint: Long) =
        Icon(painter, contentDescription, modifier ?: Modifier, Color(tint.toULong()))

    /** The same Icon over an ImageVector (V.H1_2.b(imageVector, ...)). */
    @JvmStatic
    @Composable
    fun b(imageVector: androidx.compose.ui.graphics.vector.ImageVector, contentDescription: String?, modifier: Modifier? = Modifier, tint: Long) =
        Icon(imageVector, contentDescription, modifier ?: Modifier, Color(tint.toULong()))

    /** The same Icon as Kotlin lambdas call it with the composer passed by hand; bit 4 of [defaults] leaves the modifier out. */
    @JvmStatic
    fun b(imageVector: androidx.compose.ui.graphics.vector.ImageVector, contentDescription: String?, modifier: Any?, tint: Any?,
        composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int) =
        app.navigation.runComposable(composer) {
            Icon(imageVector, contentDescription, modifier as Modifier? ?: Modifier, app.ui.layout.ComposerHelpers.color(tint))
        }
}
