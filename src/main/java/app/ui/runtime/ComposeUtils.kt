/*
 * Compose runtime's Updater.set, Composer.Empty and ComposerImpl's end(isNode), under the names that R8-merged
 * composable bodies written with the composer passed by hand call them (app.adoption.PetPageLambda2).
 */
package app.ui.runtime

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap

/** Updater.set: the node's [setter] runs with [value] when the node is new or the value changed. */
object ComposeUtils {
    @JvmStatic
    fun set(composer: Composer, setter: Any, value: Any?) = Z.b_2.A(composer, setter, value)
}

/** Composer.Empty, the value of a slot nothing was remembered in. */
object ComposerEmpty {
    @JvmField val Empty: Any = Composer.Empty
}

/** ComposerImpl.end(isNode): true closes the node startNode opened, false the group startReplaceGroup opened. */
fun Composer.end(node: Boolean) = if (node) endNode() else endReplaceGroup()

/** The composition locals a node is given, as ComposerImpl hands them out. */
fun Composer.currentCompositionLocalMap(): CompositionLocalMap = currentCompositionLocalMap
