package app.ui.widget

import androidx.compose.runtime.Composable
import app.pet.PetInfoItem
import kotlinx.serialization.json.JsonObject

/** A pet list's row (app.chat.order.ConversationPageLambda mode 3, written from that call): a tap picks the pet. */
class ItemRowLambda(private val onSelect: (Any?) -> Unit, private val kind: Int) {
    @Composable
    operator fun invoke(item: Any?) {
        PetInfoItem(item as JsonObject, selected = false, onClick = { onSelect(item) })
    }
}
