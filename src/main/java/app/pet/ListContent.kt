/*
 * Fills the pet record screen's lazy list in a fixed order: the editable form, a title, an
 * optional empty placeholder, one row per record in details, and a paging footer. ListContent is
 * itself a LazyListScope content function. It reads details and expanded each time it runs, so
 * changing them changes the item set.
 */
package app.pet

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.ui.compose.PagingViewModel
import kotlinx.serialization.json.JsonObject

class ListContent(
    val editable: Boolean,
    val close: CategoryGroup,
    val actions: PagingViewModel,
    val categories: List<BreedOption>,
    val context: Context,
    val title: MutableState<String?>,
    val content: MutableState<String?>,
    val date: MutableState<String?>,
    val mood: MutableState<String?>,
    val species: MutableState<String?>,
    val severity: MutableState<String?>,
    val hour: MutableState<String?>,
    val minute: MutableState<String?>,
    val period: MutableState<String?>,
    val breed: MutableState<List<String>>,
    val gender: MutableState<List<String>>,
    val details: MutableState<List<JsonObject>>,
    val expanded: MutableState<Boolean>,
    val query: String
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item(key = "form") {
            PetRecordScreen(editable, close, actions, categories, context, title, content, date, mood, species, severity, hour, minute, period, breed, gender)
        }
        scope.item(key = "listTitle") { ListTitle() }
        val statuses = PetConstants.statusOptions
        // When details is empty but expanded is true, nothing sits between the title and the
        // footer.
        if (details.value.isEmpty() && !expanded.value) {
            scope.item(key = "listEmpty") { ListEmpty() }
        }
        // A row's key is its record's full JSON text, so editing a record gives it a new key.
        scope.items(details.value.size, key = { index -> details.value[index].toString() }) { index ->
            PetRecordListItem(index, details, minute, query, editable)
        }
        scope.item(key = "listFooter") { LoadFooter(actions, details) }
    }
}
