package app.pet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.navigation.runComposable
import kotlinx.serialization.json.JsonObject

/**
 * InventoryComposables.kt's pieces as the Kotlin R8 bodies call them through its facade (InventoryComposablesKt),
 * with the composer passed by hand: ComposeItemRenderer imports this object under that name.
 */
object InventoryCalls {
    /** The supplies' status tabs (InventoryComposables.kt's statusFilters). */
    @JvmField
    val statusFilters: List<Pair<String, String>> = app.pet.statusFilters

    /**
     * A supply's row of the supplies list (ComposeItemRenderer kind 5): its card (PetRecordCard), whose 操作 runs
     * [onUse] (the action target) and whose tap runs [onGive] (the edit target); 详情 hands it to [onOpen].
     */
    @JvmStatic
    fun InventoryItem(item: JsonObject, onUse: () -> Unit, onOpen: () -> Unit, onGive: () -> Unit, composer: Composer, changed: Int) =
        runComposable(composer) {
            Column(Modifier.fillMaxWidth()) {
                PetRecordCard(item, false, onUse, onGive)
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                    TextButton(onOpen) { Text("详情") }
                }
            }
        }
}
