package app.ui.compose

/**
 * Hands a list's clicked item on to [onSelect] (written from its call: app.chat.order.ConversationPageLambda mode 0,
 * kind 12, the clicked conversation).
 */
class CallbackLambda(private val onSelect: (Any?) -> Unit, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(item: Any?) = onSelect(item)
}
