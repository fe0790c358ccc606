package app.pet

import android.content.Context
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.care.PetListRepository
import app.core.ComposeRuntime
import kotlinx.serialization.json.JsonObject

/**
 * kind picks one of three item and select-all composable pairs; toggling and select-all work the
 * same way in every branch.
 */
class ItemRowLambda(
    private val items: List<JsonObject>,
    private val context: Context,
    private val selection: MutableState<Set<String>>,
    private val kind: Int
) {
    @Composable
    operator fun invoke(scope: FlowRowScope) {
        when (kind) {
            0 -> {
                items.forEach { item ->
                    val petId = PetListRepository.idOf(item)
                    app.pet.AbnormalUi.PetInfoItem(
                        item = item,
                        selected = selection.value.contains(petId),
                        onToggle = { togglePetSelection(petId, context, selection) }
                    )
                }
                // Only counts are compared, so this relies on the selection holding ids from these
                // items. With no items and an empty selection it reports all selected.
                val allSelected = selection.value.size == items.size
                AbnormalUi.AbnormalSelectAllRow(
                    allSelected = allSelected,
                    onToggle = { updatePetSelection(allSelected, items, selection) }
                )
            }
            1 -> {
                items.forEach { item ->
                    val petId = PetListRepository.idOf(item)
                    PetRecordCard(
                        item = item,
                        selected = selection.value.contains(petId),
                        onToggle = { togglePetSelection(petId, context, selection) }
                    )
                }
                val allSelected = selection.value.size == items.size
                SelectAllRow(
                    allSelected = allSelected,
                    onToggle = { updatePetSelection(allSelected, items, selection) }
                )
            }
            else -> {
                items.forEach { item ->
                    val petId = PetListRepository.idOf(item)
                    ComposeRuntime.PetSelectItem(
                        item = item,
                        selected = selection.value.contains(petId),
                        onToggle = { togglePetSelection(petId, context, selection) }
                    )
                }
                val allSelected = selection.value.size == items.size
                ComposeRuntime.PetSelectAllRow(
                    allSelected = allSelected,
                    onToggle = { updatePetSelection(allSelected, items, selection) }
                )
            }
        }
    }
}
