package app.comment

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Runs after a block (action 0) or an unblock (action 1) of the person [userId] finished: the person's page
 * loads the person again (name, follow and block state, works), so it offers the other action.
 */
class QueryPageMapContinuation(
    private val viewModel: ScreenViewModel,
    private val userId: String,
    private val action: Int,
) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch { PerIndexLoadLambda(viewModel, userId)() }
    }
}
