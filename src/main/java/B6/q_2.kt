/*
 * R8's outlined snippets in app.util4.AppUtils' composables: i and z close the open group (a node for true), open the
 * replace group [key] and read a state / compare a value; v runs an input box's content and closes its row's node.
 */
package B6

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State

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
}
