/*
 * kind 0 clears the view model's refreshing flag; any other kind launches a first-page load in the
 * view model's scope.
 */
package app.comment

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ViewModelAction(private val viewModel: CommentViewModel2, private val kind: Int) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                viewModel.mutableRefreshingFlow.value = false
            }
            else -> {
                viewModel.viewModelScope.launch { FirstPageLoader(viewModel).load() }
            }
        }
    }
}
