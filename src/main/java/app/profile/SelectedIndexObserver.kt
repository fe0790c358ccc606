package app.profile

import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Coroutine-style collector. Reads the observed State and,
 * when it differs from the current selection, starts a fresh
 * page load for the new selectedIndex.
 */
class SelectedIndexObserver(
    private val viewModel: PagingViewModel,
    private val selectedIndexState: State<Int>
) {
    /**
     * Only a changed index resets paging to page 1 and marks loading; reading the same index again
     * does nothing.
     */
    suspend fun observe() {
        val idx = selectedIndexState.value
        if (idx != viewModel.selectedIndex) {
            viewModel.selectedIndex = idx
            viewModel.page = 1
            viewModel.mutableLoading.value = true
            // The load is not awaited, so observe returns before the page arrives.
            viewModel.viewModelScope.launch {
                loadPage(this, viewModel, idx, refresh = true)
            }
        }
    }
}
