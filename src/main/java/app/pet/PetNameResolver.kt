/*
 * Makes sure the pet list is loaded, then uses text as the pet id or, if text is blank, the
 * repository's current id ("" when there is none). It writes that id into the view model's query
 * and refreshes. Only a non-blank text changes the repository's selection.
 */
package app.pet

import app.care.PetListRepository

class PetNameResolver(
  private val text: String,
  private val viewModel: HomeViewModel,
) {
  suspend fun resolve() {
    PetListRepository.ensureLoaded()
    val newPetId = if (text.isBlank()) PetListRepository.currentPetId() ?: "" else text
    if (text.isNotBlank()) {
      PetListRepository.selectedPetId.value = text
    }
    viewModel.queryState.value = newPetId
    viewModel.refresh()
  }
}
