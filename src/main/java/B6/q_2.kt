/*
 * R8's outlined snippets in app.util4.AppUtils' composables: i and z close the open group (a node for true), open the
 * replace group [key] and read a state / compare a value; v runs an input box's content and closes its row's node;
 * w closes three in a row, and s two, handing back a spacer's height of [modifier] (app.article's cards and sheets).
 */
package B6

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object q_2 {
    private fun regroup(composer: Composer, node: Boolean, key: Int) {
        if (node) composer.endNode() else composer.endReplaceGroup()
        composer.startReplaceGroup(key)
    }

    @JvmStatic
    fun i(composer: Composer, node: Boolean, key: Int, state: State<*>): Any? {
        regroup(composer, node, key)
        return state.value
    }

    @JvmStatic
    fun z(composer: Composer, node: Boolean, key: Int, value: Any?): Boolean {
        regroup(composer, node, key)
        return composer.changed(value)
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun v(changed: Int, content: Any?, composer: Composer, node: Boolean) {
        (content as Function2<Composer, Int, Any?>)(composer, changed)
        if (node) composer.endNode()
    }

    private fun close(composer: Composer, node: Boolean) = if (node) composer.endNode() else composer.endReplaceGroup()

    @JvmStatic
    fun w(composer: Composer, first: Boolean, second: Boolean, third: Boolean) {
        close(composer, first)
        close(composer, second)
        close(composer, third)
    }

    @JvmStatic
    fun s(composer: Composer, first: Boolean, second: Boolean, modifier: Modifier, height: Float): Modifier {
        close(composer, first)
        close(composer, second)
        return modifier.height(height.dp)
    }
}
