/*
 * Fills a lazy list with an optional empty-state item, one row per record, and a trailing footer
 * item driven by the loading, filter and records states.
 */
package app.pet

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import app.comment.ComposeItemRenderer
import app.comment.ComposeScreenLambda
import app.chat.PetScreenLambda
import kotlinx.serialization.json.JsonObject

class RecordListContent(val records:  MutableState<List<JsonObject>>,   val showEmptyHint:  MutableState<Boolean>,
    val loading:  MutableState<Boolean>,   val onAddClick:  MutableState<Any?>,
    val onRetryClick:  MutableState<Any?>,   val onItemClick:  Function1<Any?, Any?>,
    val expandedIds: MutableState<Any?>, val selectedPetId: MutableState<Any?>,
    val filterState: MutableState<Any?>
): (LazyListScope) -> Unit{ override fun invoke(scope: LazyListScope){ val statusFilters = app.pet.statusFilters
    // The empty-state item appears only when there are no records, the hint flag is set and no
    // load is running.
    if (records.value.isEmpty() && showEmptyHint.value && !loading.value) {  scope.item {    PetScreenLambda(onAddClick, onRetryClick, 5)(this)  }
    }
    // Row keys come from ReminderLambda over the records state. Each row is drawn by
    // ComposeItemRenderer with the click, expansion and selection states.
    scope.items(records.value.size, key = ReminderLambda(records, 4)) { i ->    ComposeItemRenderer(onItemClick, records, expandedIds, selectedPetId)(this,         i, currentComposer, 0)
    }
    // The footer is added on every pass, including when the list is empty.
    scope.item {    ComposeScreenLambda(loading as MutableState<Any?>, filterState, records as MutableState<Any?>, 6)(this, currentComposer, 0)
    }
}
}
