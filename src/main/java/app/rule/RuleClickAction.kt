package app.rule

import androidx.compose.runtime.MutableState
import kotlinx.serialization.json.JsonObject

/**
 * A reminder row's tap (PetListItemContent): in multi-select ([selecting]) it marks or unmarks the rule in
 * [selectedIds], a paused rule being left out (only active rules are paused); otherwise the rule opens ([openRule]).
 */
class RuleClickAction(
    private val paused: Boolean,
    private val selectedIds: MutableList<String>,
    private val ruleId: String,
    private val rule: JsonObject,
    private val selecting: MutableState<Boolean>,
    private val openRule: MutableState<*>,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when {
            !selecting.value -> (openRule as MutableState<Any?>).value = rule
            ruleId in selectedIds -> selectedIds.remove(ruleId)
            !paused -> selectedIds.add(ruleId)
        }
    }
}
