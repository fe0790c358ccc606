package app.checkin

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ViewModelAction(private val mode: Int, private val viewModel: MainViewModel) : Function0<Unit> {
    override fun invoke() {
        when (mode) {
            // Modes 0 and 4 do the same.
            0 -> viewModel.ntfAnniversaryEnabled.value = false
            1 -> viewModel.ntfRemindersEnabled.value = false
            2 -> viewModel.viewModelScope.launch { CheckInCoroutine(viewModel).run() }
            3 -> viewModel.ntfRemindersEnabled.value = true
            4 -> viewModel.ntfAnniversaryEnabled.value = false
            else -> viewModel.ntfRemindersEnabled.value = false
        }
    }
}
