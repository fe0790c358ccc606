/*
 * Starts LoadUserCount in the view model's scope and returns without waiting for it to finish.
 */
package app.profile

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** Launches LoadUserCount. */
class RefreshLauncher(private val viewModel: CountViewModel) {
    suspend fun run() {
        viewModel.viewModelScope.launch { LoadUserCount(viewModel).run() }
    }
}
