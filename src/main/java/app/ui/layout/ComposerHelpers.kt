package app.ui.layout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color

/**
 * What the hand-written layouts share: closing the nodes still open at a branch's end (ComposerHelpers.endNodes),
 * and, for the holders of minified library names that they call with the composer passed by hand, a composable's
 * value in the caller's composition and a colour held as a packed long (s0.L_2.d) or as a Color.
 */
object ComposerHelpers {
    /** Closes one open node for each flag, innermost first. */
    @JvmStatic
    fun endNodes(composer: Composer, vararg nodes: Boolean) {
        for (node in nodes) if (node) composer.endNode()
    }

    /** Runs [content] in [composer]'s composition and returns its value. */
    @Suppress("UNCHECKED_CAST")
    fun <T> value(composer: Composer, content: @Composable () -> T): T = (content as (Composer, Int) -> T)(composer, 0)

    /** A colour as the callers hold it: a Color, or the long s0.L_2.d packs; anything else is unspecified. */
    @JvmStatic
    fun color(value: Any?): Color = when (value) {
        is Color -> value
        is Long -> Color(value.toULong())
        else -> Color.Unspecified
    }
}
