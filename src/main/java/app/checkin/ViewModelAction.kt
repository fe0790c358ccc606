/*
 * Maps a mode number to one action on a MainViewModel. Most modes set the check-in or rule dialog
 * flag, and mode 2 launches the check-in coroutine in viewModelScope. Modes 0 and 4 do the same
 * thing.
 */
package app.checkin

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ViewModelAction(private val mode: Int, private val viewModel: MainViewModel) : Function0<Unit> {
    override fun invoke() {
        when (mode) {
            0 -> viewModel.checkedInState.value = false
            1 -> viewModel.ruleDialogState.value = false
            2 -> viewModel.viewModelScope.launch { checkInCoroutine(viewModel) }
            3 -> viewModel.ruleDialogState.value = true
            4 -> viewModel.checkedInState.value = false
            else -> viewModel.ruleDialogState.value = false
        }
    }
}
