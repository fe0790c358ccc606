package app.message

import androidx.compose.runtime.Composable
import app.adoption.CardContentRenderer
import app.ui.compose.BoxedContent
import kotlinx.serialization.json.JsonObject

/** The rows of the message lists: [systemMessageItem] draws a system message as the official-notice card (CardContentRenderer kind 2). */
object MessageItems {
    @JvmField
    val systemMessageItem: @Composable (Any?) -> Unit = { item -> BoxedContent { CardContentRenderer(item as JsonObject, 2).invoke(this) } }
}
