/*
 * Renders one search-result row of pet records as a card followed by an 8dp gap. The card is
 * highlighted only for a non-blank keyword that passes isSettingEqual on the record's "recordId".
 * Tapping the card publishes the record through the shared onRecordClick state.
 */
package app.pet

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.serialization.json.JsonObject
import app.util.CommonUtils.isSettingEqual

class PetRecordListItem(
    val records: MutableState<List<JsonObject>>,
    val onRecordClick: MutableState<JsonObject?>,
    val keyword: String,
    val selected: Boolean,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val symptomTypes = symptomTypes
        // The index comes from the enclosing lazy list and must be within records.value, or this
        // lookup throws.
        val r = records.value[index]
        val highlight = keyword.isNotBlank() && isSettingEqual(r, "recordId", "", keyword)
        // The click does not navigate; it only stores the tapped record in onRecordClick.
        RecordCard(r, highlight, selected, { onRecordClick.value = r })
        Spacer(modifier = Modifier.height(8.dp))
    }
}
