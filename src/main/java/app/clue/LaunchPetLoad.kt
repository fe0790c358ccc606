/*
 * Launches a BreedLoader load for uid in the view model's scope; viewModel must be a
 * BreedViewModel or the cast fails.
 */
package app.clue

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class LaunchPetLoad(private val viewModel: ViewModel, private val uid: String) {
    fun invoke() {
        viewModel.viewModelScope.launch { BreedLoader(uid, viewModel as BreedViewModel).load() }
    }
}
