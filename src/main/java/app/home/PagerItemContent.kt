/*
 * Renders the pager page at an index as a PetProfileCard, and an index outside pets passes a null
 * pet.
 */
package app.home

import androidx.compose.runtime.Composable
import kotlinx.serialization.json.JsonObject

internal class PagerItemContent(
    val pets: List<JsonObject>,
    val enabled: Boolean,
    val onItemClick: (JsonObject) -> Unit
) {
    @Composable
    fun render(index: Int) {
        PetProfileCard(
            pet = pets.getOrNull(index),
            isPetReadyEnabled = enabled,
            onClick = onItemClick
        )
    }
}
