/* R8's outlined snippets of the hand-written layouts (okio.a_2.s: the composite-key-hash update; okio.a_2.g: a remembered MutableInteractionSource). */
package okio

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer

object a_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun s(hash: Int, composer: Composer, value: Int, setter: Any) {
        composer.updateRememberedValue(hash)
        composer.apply(value, setter as Any.(Int) -> Unit)
    }

    @JvmStatic
    fun g(composer: Composer): MutableInteractionSource = MutableInteractionSource().also { composer.updateRememberedValue(it) }

    /** Closes the open group (a node for true), opens the replace group [key] and gives its remembered value. */
    @JvmStatic
    fun i(composer: Composer, node: Boolean, key: Int): Any? {
        if (node) composer.endNode() else composer.endReplaceGroup()
        composer.startReplaceGroup(key)
        return composer.rememberedValue()
    }
}
