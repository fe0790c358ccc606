/*
 * Loads the detail for the view model's petId and shows it as form state, then upserts the pet.
 * Any thrown error is shown as a message, with a default when it has none.
 */
package app.pet

import app.api.ApiService2

internal class PetLoadCoroutine(
    private val viewModel: PetFormViewModel,
) {
    suspend fun run() {
        runCatching {
            ApiService2.fetchDataOrEmpty(viewModel.petId)
        }.onSuccess { detail ->
            viewModel.petDetailFlow.value = detail
            val form = with(PetFormViewModel) { detail.toPetForm() }
            viewModel.formFlow.value = form
            // Copies the flow value into the plain form field so upsertPet sees the new form.
            viewModel.form = viewModel.formFlow.value
            viewModel.upsertPet()
        }.onFailure { e ->
            viewModel.emitString(e.message ?: "加载失败")
        }
    }
}
