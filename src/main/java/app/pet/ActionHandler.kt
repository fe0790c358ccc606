/*
 * Builds a no-argument callback whose behavior is fixed by mode. Modes 0 and 1 clear flag and then
 * launch work in the view model's scope, passing onConfirm on inside an ActionRunner. Every other
 * mode compares the forms instead.
 */
package app.pet

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.profile.ActionRunner
import kotlinx.coroutines.launch

internal class ActionHandler(
    private val viewModel: PetFormViewModel,
    private val flag: MutableState<Boolean>,
    private val onConfirm: () -> Unit,
    private val mode: Int,
) : () -> Unit {
    /**
     * Sets mode to 2, which takes the else branch; note that onConfirm comes before flag here.
     */
    constructor(
        viewModel: PetFormViewModel,
        onConfirm: () -> Unit,
        flag: MutableState<Boolean>,
    ) : this(viewModel = viewModel, flag = flag, onConfirm = onConfirm, mode = 2)

    override fun invoke() {
        when (mode) {
            1 -> {
                flag.value = false
                viewModel.viewModelScope.launch {
                    RecordDeleter(viewModel) { ActionRunner(22, onConfirm).invoke() }()
                }
            }
            0 -> {
                flag.value = false
                viewModel.viewModelScope.launch {
                    viewModel.savePetContinuation { ActionRunner(23, onConfirm).invoke() }
                }
            }
            else -> {
                val form = viewModel.formFlow.value
                // The forms are compared with equals, so any edited field raises flag instead of
                // calling onConfirm.
                if (form != viewModel.form) {
                    flag.value = true
                } else {
                    onConfirm()
                }
            }
        }
    }
}
