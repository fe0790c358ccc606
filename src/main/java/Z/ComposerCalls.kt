/*
 * The Composer's members under the names app.comment.IconButtonsContent calls them (isSkipping, currentLocalMap,
 * end), Updater.set (ComposeUtils.set, as b_2.A) and Composer.Empty (ComposerEmpty.EMPTY).
 */
package Z

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap

fun Composer.isSkipping(): Boolean = skipping
fun Composer.currentLocalMap(): CompositionLocalMap = currentCompositionLocalMap
/** end(true) closes the node startReusableNode opened, end(false) the group startReplaceGroup opened. */
fun Composer.end(node: Boolean) = q(node)

object ComposeUtils {
    @JvmStatic fun set(composer: Composer, setter: Any, value: Any?) = b_2.A(composer, setter, value)
}

object ComposerEmpty {
    @JvmField val EMPTY: Any = Composer.Empty
}
