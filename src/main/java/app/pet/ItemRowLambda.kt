/*
 * Emits the children of a FlowRow for picking pets: one PetInfoItem per JSON item, followed by a
 * select-all row. All three kind branches emit the same calls. kind is only passed on to
 * TogglePetSelection and UpdatePetSelection, and the scope parameter is not read. The selected set
 * of ids is a shared MutableState. The handlers change it, and because composition reads it here,
 * the row is redrawn after each change.
 */
package app.pet

import android.content.Context
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.care.PetListRepository
import kotlinx.serialization.json.JsonObject

class ItemRowLambda(
    private val items: List<JsonObject>,
    private val context: Context,
    private val selection: MutableState<Set<String>>,
    private val kind: Int
) {
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun invoke(scope: FlowRowScope) {
        when (kind) {
            0 -> {
                items.forEach { item ->
                    val petId = PetListRepository.idOf(item)
                    // Each item is marked selected when its id is in the set. Its click builds a
                    // TogglePetSelection for that id and invokes it at once.
                    PetInfoItem(
                        pet = item,
                        selected = selection.value.contains(petId),
                        onClick = { TogglePetSelection(petId, context, selection, kind)() }
                    )
                }
                // Only the sizes are compared. With 3 items and 3 selected ids this is true, and
                // an empty list with an empty set is also true. If two items share one id,
                // selecting them gives a set of size 1 against 2 items, so this stays false.
                val allSelected = selection.value.size == items.size
                // allSelected is captured when the row composes and is handed to
                // UpdatePetSelection together with the full item list.
                SelectAllRow(
                    selected = allSelected,
                    onClick = { UpdatePetSelection(allSelected, items, selection, kind)() }
                )
            }
            1 -> {
                items.forEach { item ->
                    val petId = PetListRepository.idOf(item)
                    PetInfoItem(
                        pet = item,
                        selected = selection.value.contains(petId),
                        onClick = { TogglePetSelection(petId, context, selection, kind)() }
                    )
                }
                val allSelected = selection.value.size == items.size
                SelectAllRow(
                    selected = allSelected,
                    onClick = { UpdatePetSelection(allSelected, items, selection, kind)() }
                )
            }
            else -> {
                items.forEach { item ->
                    val petId = PetListRepository.idOf(item)
                    PetInfoItem(
                        pet = item,
                        selected = selection.value.contains(petId),
                        onClick = { TogglePetSelection(petId, context, selection, kind)() }
                    )
                }
                val allSelected = selection.value.size == items.size
                SelectAllRow(
                    selected = allSelected,
                    onClick = { UpdatePetSelection(allSelected, items, selection, kind)() }
                )
            }
        }
    }
}
