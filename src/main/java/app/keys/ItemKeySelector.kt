package app.keys

import app.chat.ChatMessage

/**
 * A lazy list's key of an item (app.cart.LambdaDispatcher kind 11: kind 23, a chat message by its id).
 */
class ItemKeySelector(private val kind: Int) : (Any?) -> Any {
    override fun invoke(item: Any?): Any = (item as ChatMessage).id
}
