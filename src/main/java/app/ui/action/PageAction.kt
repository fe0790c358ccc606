package app.ui.action

import androidx.compose.runtime.MutableState

/**
 * A page's text-button action (app.chat.order.ConversationPageLambda mode 2, written from that call): kind 2
 * clears the tag list beside it (the list that mode 1 draws) and tells [onSelect] that nothing is chosen.
 */
@Suppress("UNCHECKED_CAST")
class PageAction(private val onSelect: (Any?) -> Unit, private val items: MutableState<*>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        (items as MutableState<Any?>).value = emptyList<Any?>()
        onSelect(null)
    }
}
