package cards

import androidx.compose.runtime.Composer
import app.chat.KnowledgeCard
import app.navigation.runComposable
import kotlinx.serialization.json.JsonObject

/** The knowledge grid's card (ItemContentLambda kind 2), called with the composer as the R8 body does. */
object ItemCards {
    @JvmStatic
    fun itemCard(item: JsonObject, onClick: () -> Unit, composer: Composer, changed: Int) =
        runComposable(composer) { KnowledgeCard(item, onClick) }
}
