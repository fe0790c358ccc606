/*
 * PetScreenLambda implements Function3 so that it can be passed where composable content taking a
 * scope, a Composer and change flags is expected. The two MutableStates mean different things for
 * each kind. Kind 0 reads a pet list and a selected index. Kind 2 lays out supply tiles in rows of
 * three. Kind 3 draws category chips, kind 4 wraps those same chips in a FlowRow, and kind 5 picks
 * an empty-state message from a filter key and a search text. The chip and tile callbacks are
 * built as objects that hold both states and an integer code.
 */
package app.chat

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.adoption.ErrorFormatter
import app.cart.PickerStateAction
import app.care.PetCareCatalog
import app.care.PetCategories
import kotlinx.serialization.json.JsonObject
import app.pet.AccountScreens
import app.pet.FormFieldSetter
import app.pet.StatSummaryRow
import app.pet.ToggleChip
import app.pet.statusFilters
import app.profile.StateSetter
import app.ui.compose2.ActionRunner
import app.navigation.runComposable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

// Composable content blocks of the pet screens; [kind] selects which block is drawn.
@OptIn(ExperimentalLayoutApi::class)
internal class PetScreenLambda(
    private val filterState: MutableState<*>,
    private val queryState: MutableState<*>,
    private val kind: Int
) : Function3<Any?, Any?, Any?, Any> {

    /**
     * p1 is the content scope, p2 the Composer and p3 the change flags, which are ignored; the
     * Unit return only satisfies Function3's Any result.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        // The block runs as a composable in the caller's composition (p2 is its Composer).
        runComposable(p2 as Composer) {
        when (kind) {
            // Here filterState holds the pet list and queryState the selected index, so an index
            // outside the list throws; this block may only be drawn after a valid selection.
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val pets = filterState.value as List<JsonObject>
                val selectedIndex = (queryState.value as Number).toInt()
                val selectedPet = pets[selectedIndex]
                androidx.compose.material3.Text(
                    text = ErrorFormatter.formatField(selectedPet, "petName", "", prefix = "发送 ")
                )
            }
            1 -> {
                com.bumptech.glide.e_2.F("自定义", false, PickerStateAction(filterState, queryState, 13))
            }
            2 -> {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .padding(start = 14.dp, top = 16.dp, end = 14.dp, bottom = 20.dp)
                ) {
                    // chunked(3) splits the supply items into rows of at most three; for example,
                    // 7 items give rows of 3, 3 and 1.
                    val rows = (PetCareCatalog.supplyItems as List<Pair<String, String>>).chunked(3)
                    for (row in rows) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(12.dp)
                        ) {
                            for (supplyItem in row) {
                                val label = supplyItem.first
                                val iconKey = supplyItem.second
                                // Each tile gets weight 1 in the row, so a full row splits its
                                // width into equal thirds.
                                val weightModifier = Modifier.weight(1f)
                                val action = ActionRunner(filterState, label, queryState, 19)
                                AccountScreens.LabeledStatTile(action, label, iconKey, weightModifier)
                            }
                            // Weighted spacers pad a short last row up to three slots, so a row
                            // with one item adds two spacers and its tile stays as wide as tiles
                            // in full rows.
                            for (i in row.size until 3) {
                                Spacer(Modifier.weight(1f))
                            }
                        }
                        Spacer(Modifier.height(12.dp))
                    }
                }
            }
            3 -> {
                // In this block a null filter value means the household-wide chip is the active
                // one, and its callback is FormFieldSetter with code 7.
                val isActive = filterState.value == null
                val onSelect = FormFieldSetter(filterState, 7)
                ToggleChip("🐾 家庭通用", isActive, onSelect)

                @Suppress("UNCHECKED_CAST")
                val pets = queryState.value as List<JsonObject>?

                if (pets != null) {
                    for (petItem in pets) {
                        val category = PetCategories.categoryCode(petItem)
                        val icon = PetCategories.iconFor(petItem)
                        // A chip is marked selected when its category code equals the filter
                        // value, so pets that share a code all show as selected together.
                        val selected = filterState.value == category
                        val onCategorySelect = StateSetter(category, filterState, 11)
                        ToggleChip(icon, selected, onCategorySelect)
                    }
                }
            }
            4 -> {
                val composer = p2 as Composer
                FlowRow(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // p2 is reused as the Composer so that the kind 3 chips are emitted straight
                    // into this FlowRow with its scope as p1, and they wrap with 8 dp gaps both
                    // ways.
                    PetScreenLambda(filterState, queryState, 3).invoke(this, composer, 0)
                }
            }
            5 -> {
                // filterState is the status filter key and queryState the search text; only the
                // "all" filter with a blank query gets the first-item prompt.
                if (filterState.value == "all" && (queryState.value as String).isBlank()) {
                    StatSummaryRow(
                        "fas fa-box-open",
                        "还没有物品",
                        "点击「+ 添加」来记录你的第一件物品吧"
                    )
                } else {
                    // statusFilters is searched as key and label pairs, and a key with no match
                    // gives an empty label in the title.
                    val filterLabel = statusFilters.firstOrNull {
                        it.first == filterState.value
                    }?.second ?: ""
                    StatSummaryRow(
                        "fas fa-paw",
                        "「$filterLabel」下暂无物品",
                        if ((queryState.value as String).isNotBlank()) "换个关键词试试" else "点击「+ 添加」记录一件吧"
                    )
                }
            }
            else -> {
                // Codes 22 and 23 are bound to filterState and queryState respectively, and only
                // the second call passes true.
                val openManage = FormFieldSetter(filterState, 22)
                com.bumptech.glide.e_2.F("管理", false, openManage)
                val openEditor = FormFieldSetter(queryState, 23)
                com.bumptech.glide.e_2.F("添加", true, openEditor)
            }
        }
        }
        return Unit
    }

    /** The block as a plain composable call, for a caller inside a composable (a lazy list's item). */
    @Composable
    operator fun invoke(scope: Any?) {
        // This overload forwards to the Function3 form using the current composer and change flags
        // of 0.
        invoke(scope, currentComposer, 0)
    }
}
