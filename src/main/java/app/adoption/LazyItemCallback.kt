/*
 * Turns a row action into a no-argument callback. Type 0 marks the item as selected in the view
 * model. Any other type launches LoadAdoptionJob for the item in viewModelScope, which is
 * cancelled when the view model is cleared.
 */
package app.adoption

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class LazyItemCallback(
    private val viewModel: PetListViewModel,
    private val item: kotlinx.serialization.json.JsonObject,
    private val type: Int,
) : () -> Unit {
    override fun invoke() {
        when (type) {
            0 -> {
                viewModel.selectedItem.value = item
            }

            else -> {
                viewModel.viewModelScope.launch {
                    LoadAdoptionJob(item, viewModel)(this)
                }
            }
        }
    }
}
