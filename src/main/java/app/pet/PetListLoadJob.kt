/*
 * Takes the pet shown at the pager's current page and publishes it as the view model's detail. It
 * also converts the pet to a form, stored in both formFlow and the form field, and starts a
 * comment load keyed by its petType.
 */
package app.pet

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import util.JsonUtils
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject

internal class PetListLoadJob(
    private val petRepository: PagerState,
    private val petsState: MutableState<List<JsonObject>>,
    private val viewModel: PetFormViewModel
) {
  suspend operator fun invoke() {
    val pets = petsState.value
    // getOrNull turns an empty list or a page index past the end into a no-op.
    val selectedPet = pets.getOrNull(petRepository.currentPage)
    if (selectedPet != null) {
      viewModel.petDetailFlow.value = selectedPet
      val form = with(PetFormViewModel) { selectedPet.toPetForm() }
      viewModel.formFlow.value = form
      viewModel.form = form
      val category = JsonUtils.stringOr("cat", JsonUtils.field(selectedPet, "petType"))
      // Launched separately, so invoke returns without waiting for comments.
      viewModel.viewModelScope.launch { CommentViewModel(category, viewModel)() }
    }
  }
}
