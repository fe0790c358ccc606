/*
 * Callback that writes the chosen string into one form field, picked by mode: 0 sets isNeutered
 * and any other value sets vaccination. Each branch replaces the form with a copy and then clears
 * busy.
 */
package app.pet

import androidx.compose.runtime.MutableState

internal class StatusUpdater(
    private val viewModel: PetFormViewModel,
    private val busy: MutableState<Boolean>,
    private val mode: Int,
) : (String) -> Unit {
    override fun invoke(value: String) {
        when (mode) {
            0 -> {
                viewModel.formFlow.value =
                    viewModel.formFlow.value.copy(isNeutered = value)
                busy.value = false
            }

            else -> {
                viewModel.formFlow.value =
                    viewModel.formFlow.value.copy(vaccination = value)
                busy.value = false
            }
        }
    }
}
