/*
 * Supplies the rows of a lazy bill list as a function applied to a LazyListScope: a summary card,
 * date range controls, a search bar and category chips, then either one empty slot or the grouped
 * bills. Each group in billsByGroup yields a header item followed by one item per bill in that
 * group. The state holders it receives are only handed on to the child composables. Every item
 * gets a string key so the list can track it across recompositions.
 */
package app.pet

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.home2.DateRangeSheetContent
import kotlinx.serialization.json.JsonObject
import util.JsonUtils
import java.util.TreeMap

class BillListContent(
    private val total: Double,
    private val selectedCategoryState: MutableState<String>,
    private val dateFromState: MutableState<String>,
    private val dateFromPickingState: MutableState<Boolean>,
    private val dateToState: MutableState<String>,
    private val dateToPickingState: MutableState<Boolean>,
    private val searchState: MutableState<String>,
    private val categoryState: MutableState<Int>,
    private val loadingState: MutableState<Boolean>,
    private val selectedBillState: MutableState<JsonObject?>,
    private val highlightState: MutableState<String?>,
    private val currency: String,
    private val bills: List<JsonObject>,
    private val billsByGroup: TreeMap<String, MutableList<JsonObject>>,
    private val rangeEnabled: Boolean,
    private val showDetails: Boolean,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item(key = "summary") {
            with(
                ChoiceSection(
                    total = total,
                    currency = currency,
                    selectedCategoryState = selectedCategoryState,
                )
            ) {
                Content()
            }
        }
        scope.item(key = "range") {
            DateRangeSheetContent(
                rangeEnabled,
                dateFromState,
                dateFromPickingState,
                dateToState,
                dateToPickingState,
            ).Content(this)
        }
        scope.item(key = "search") {
            BillSearchBar(searchState)
        }
        scope.item(key = "cats") {
            BillCategoryChips(categoryState)
        }
        // Emptiness is judged on the flat bills list; billsByGroup is read only when bills has
        // entries.
        if (bills.isEmpty()) {
            scope.item(key = "empty") {
                ContentSlotLambda(loadingState, 0)(this)
            }
        } else {
            // TreeMap iterates in ascending key order, so groups keyed "b" and "a" render "a"
            // first.
            for (entry in billsByGroup.entries) {
                val group = entry.key
                val items = entry.value
                // The head_ and bill_ prefixes keep group keys and bill keys apart from each other
                // and from the fixed keys above.
                scope.item(key = "head_${group}") {
                    BillGroupHeader(group, items)
                }
                for (value in items) {
                    // Falls back to the content's hash when the record has no id
                    val rawId = JsonUtils.stringOrDefault(
                        "",
                        JsonUtils.getField(value, "recordId"),
                    ).ifBlank { value.hashCode().toString() }
                    // For a recordId of "r7" the item key becomes "bill_r7".
                    scope.item(key = "bill_$rawId") {
                        BillRow(
                            bill = value,
                            showDetails = showDetails,
                            selectedBillState = selectedBillState,
                            highlightState = highlightState,
                        )
                    }
                }
            }
        }
    }
}
