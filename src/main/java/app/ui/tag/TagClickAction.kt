package app.ui.tag

import androidx.compose.runtime.MutableState

/** A tag's tap (app.chat.order.ConversationPageLambda mode 1, written from that call): the tag's text is chosen. */
class TagClickAction(private val tag: String, private val onSelect: (Any?) -> Unit, private val tags: MutableState<*>) : () -> Unit {
    override fun invoke() = onSelect(tag)
}
