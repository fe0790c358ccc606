/*
 * Invoked as a click handler, it reads targetState's current Boolean and starts a coroutine in the
 * view model's scope, passing that value, targetArg and a StateUpdateHandler that wraps both
 * states.
 */
package app.comment

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.chat.ui.StateUpdateHandler
import kotlinx.coroutines.launch

internal class StateLaunchAction(
    private val viewModel: WorkDetailViewModel,
    private val targetArg: String,
    private val targetState: MutableState<Boolean>,
    private val requestState: MutableState<Boolean>,
    private val actionType: Int,
) : () -> Unit {

    // actionType 0 launches the toggle request, any other value the follow action
    override fun invoke() {
        when (actionType) {
            0 -> {
                // Read before launching, so the coroutine receives the value as it was at
                // invocation.
                val wasActive = targetState.value
                // The handlers built in the two branches differ only in their last argument.
                viewModel.viewModelScope.launch(block = ToggleRequestCoroutine(wasActive, targetArg, StateUpdateHandler(targetState as MutableState<Any?>, requestState as MutableState<Any?>, 9), viewModel))
            }
            else -> {
                val wasActive = targetState.value
                viewModel.viewModelScope.launch(block = FollowActionCoroutine(wasActive, targetArg, StateUpdateHandler(targetState as MutableState<Any?>, requestState as MutableState<Any?>, 6), viewModel))
            }
        }
    }
}
