/*
 * Starts a pet detail load when the requested id differs from the current one or no detail has
 * been loaded yet, recording the new id first.
 */
package app.adoption

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class UpdateSearchQuery(
    private val viewModel: PetDetailViewModel,
    private val id: String,
) {
    suspend operator fun invoke() {
        if (viewModel.petId != id || viewModel.detail.value == null) {
            viewModel.petId = id
            // The load is launched, not awaited, so invoke returns before the detail arrives.
            viewModel.viewModelScope.launch {
                PetDetailLoader2(id, viewModel).load()
            }
        }
    }
}
