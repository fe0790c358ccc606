/*
 * Two item renderers for lazy lists, each called with the item's index and the current Composer.
 * PetListItemContent reads a reminder rule from reminderItems and works out its paused, expanded,
 * selected and highlighted flags. It passes these flags to reminderItem with two cached click
 * callbacks. RecordListItemContent reads a record from itemsState and builds seven cached
 * callbacks around onEvent, the state holders and recordViewModel before handing them to c_2.b.
 * Keeping the callbacks in Composer slots lets them survive recompositions.
 */
package app.pet

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.cache
import androidx.compose.foundation.lazy.LazyItemScope
import app.article.RecordViewModel
import kotlinx.serialization.json.JsonObject
import app.rule.RuleClickAction
import app.ui.compose.CallbackAdapter
import app.ui.compose.ViewModelAction
import util.JsonUtils
import app.util.StringUtils

class PetListItemContent(
    private val reminderItems: ArrayList<JsonObject>,
    private val pausedIds: MutableList<String>,
    private val selectedRuleId: String,
    private val viewModel: HomeViewModel,
    private val expandedState: MutableState<Boolean>,
    private val pausedState: MutableState<*>
) : (LazyItemScope, Int, Composer, Int) -> Unit {

    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        val item = reminderItems[index]
        val ruleId = JsonUtils.getStringOrDefault("", JsonUtils.getString(item, "ruleId"))
        // paused holds only when the item's "paused" value reads as the integer 1. highlighted
        // needs a non-empty selectedRuleId, so with "" no row is highlighted, even one whose
        // ruleId is also empty.
        val paused = JsonUtils.getIntOrDefault(JsonUtils.getString(item, "paused"), 0) == 1
        val expanded = expandedState.value
        val selected = pausedIds.contains(ruleId)
        val highlighted = !StringUtils.isEmpty(selectedRuleId) && ruleId == selectedRuleId
        // Callbacks are remembered and only rebuilt when their inputs change
        val onClick = composer.cache(composer.changed(paused) or composer.changed(ruleId) or composer.changedInstance(item)) { RuleClickAction(paused, pausedIds, ruleId, item, expandedState, pausedState) }
        val onToggle = composer.cache(composer.changed(paused) or composer.changedInstance(viewModel) or composer.changed(ruleId)) { ViewModelAction(2, viewModel, ruleId, paused) }
        reminderItem(item, expanded, selected, highlighted, onClick, onToggle, composer, 0)
    }
}

class RecordListItemContent(
    private val itemsState: MutableState<List<JsonObject>>,
    private val primaryState: MutableState<Any?>,
    private val actionState: MutableState<Any?>,
    private val secondaryState: MutableState<Any?>,
    private val onEvent: (Any?) -> Unit,
    private val recordViewModel: RecordViewModel
) : (LazyItemScope, Int, Composer, Int) -> Unit {

    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // index must lie within itemsState.value at composition time. Reading the list through the
        // state makes a changed list recompose this item.
        val item = itemsState.value[index]
        // Callbacks are remembered and only rebuilt when their inputs change
        val onItemEvent = composer.cache(composer.changed(onEvent)) { CallbackAdapter(onEvent, 20) }
        val onItemEventSecondary = composer.cache(composer.changed(onEvent)) { CallbackAdapter(onEvent, 21) }
        // cache(false) builds the StateCallback once per slot and never rebuilds it, since the
        // state holders are fixed for this instance.
        val onPrimaryChange = composer.cache(false) { StateCallback(primaryState, 15) }
        val onAction = composer.cache(composer.changedInstance(recordViewModel)) { StateAction(7, recordViewModel, actionState) }
        val onSecondaryChange = composer.cache(false) { StateCallback(secondaryState, 16) }
        val onItemEventTertiary = composer.cache(composer.changed(onEvent)) { CallbackAdapter(onEvent, 22) }
        com.bumptech.glide.c_2.b(item, onItemEvent, onItemEventSecondary, onPrimaryChange, onAction, onSecondaryChange, onItemEventTertiary, composer, 199680)
    }
}
