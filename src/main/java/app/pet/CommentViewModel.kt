package app.pet

import app.api.ApiService2
import kotlinx.serialization.json.JsonObject

/**
 * Loads the breeds of a pet category (PetListLoadJob runs it for the pet the pager shows) into the
 * form's breed list: dogs are breed category 2, cats and any other kind 1, as the pet form asks.
 */
internal class CommentViewModel(private val category: String, private val viewModel: PetFormViewModel) {
    suspend operator fun invoke() {
        runCatching { ApiService2.fetchRowsOrEmpty(if (category == "dog" || category == "2") "2" else "1") }
            .onSuccess { rows -> viewModel.breedListFlow.value = rows.filterIsInstance<JsonObject>() }
            .onFailure { e -> viewModel.emitString(e.message ?: "加载失败") }
    }
}
