package app.pet

import androidx.compose.runtime.MutableState
import kotlinx.serialization.json.JsonObject
import util.JsonUtils

/**
 * The add-a-reminder form's text setters (ReminderSheetContent: kind 5 the topic, 6 the cycle, 7 its unit): the
 * typed text goes into [state].
 */
class ReminderLambda(private val state: MutableState<String>, private val kind: Int) : (String) -> Unit {
    override fun invoke(value: String) {
        state.value = value
    }
}

/** Kind 4, the supplies list's row key (RecordListContent): the record's itemId, its index while it has none. */
fun ReminderLambda(records: MutableState<List<JsonObject>>, kind: Int): (Int) -> Any = { index ->
    JsonUtils.getStringOrDefault("", JsonUtils.getString(records.value[index], "itemId")).ifBlank { index }
}
