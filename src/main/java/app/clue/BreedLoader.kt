/*
 * Fetches one category's rows, maps each object row to an id-and-label pair, and stores the list
 * in the view model's breed state; a failure emits a message to its error events instead.
 */
package app.clue

import app.api.ApiService2
import kotlinx.serialization.json.JsonObject
import util.JsonUtils

/** Loads breed rows for a category and emits them to [viewModel]. */
class BreedLoader(
    private val categoryId: String,
    private val viewModel: BreedViewModel
) {
    suspend fun load() {
        runCatching { ApiService2.instance.fetchRowsOrEmpty(categoryId) }.onSuccess { rows ->
            val breeds = rows.mapNotNull { row ->
                val obj = row as? JsonObject ?: return@mapNotNull null
                val id = JsonUtils.stringOr("", JsonUtils.field(obj, "breedId"))
                val name = JsonUtils.stringOr("", JsonUtils.field(obj, "breedName"))
                // A blank id drops the row, and a blank name falls back to the id, so breedId "7"
                // with an empty breedName gives ("7", "7").
                if (id.isBlank()) null else id to (name.takeIf { it.isNotBlank() } ?: id)
            }
            viewModel.breedsState.value = breeds
        }.onFailure { e -> viewModel.errorEvents.emit(e.message ?: "品种加载失败") }
    }
}
