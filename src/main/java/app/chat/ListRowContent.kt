package app.chat

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.navigation.runComposable

/**
 * A lazy list's row of app.cart.LambdaDispatcher (run by composableLambdaInstance), written
 * from its callers. Kind 1 (kind 11 there): a message of [source]'s (ChatViewModel) conversation, as the AI inquiry page
 * shows it; kind 2 (kind 16): the item's text, a tap handing the item and its position to [source] (a Function2).
 */
class ListRowContent(private val kind: Int, private val items: List<Any?>, private val source: Any?) :
    (Any?, Any?, Any?, Any?) -> Unit {
    override fun invoke(scope: Any?, index: Any?, composer: Any?, changed: Any?) =
        runComposable(composer as Composer) { Row(index as Int) }

    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun Row(index: Int) {
        val item = items[index]
        if (kind == 1) {
            val message = item as ChatMessage
            val mine = message.role == "user"
            Text(
                (if (mine) "我：" else "AI：") + message.content,
                Modifier.fillMaxWidth().padding(vertical = 4.dp),
                color = if (mine) Color(0xFF333333) else Color(0xFF1565C0),
            )
        } else {
            val onClick = source as (Any?, Any?) -> Any?
            Text(item.toString(), Modifier.fillMaxWidth().clickable { onClick(item, index) }.padding(12.dp))
        }
    }
}
