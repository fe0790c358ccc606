package app.action

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.comment.FollowToggleJob
import app.ui.compose.ActionViewModel
import kotlinx.coroutines.launch

/**
 * 关注 in a user page's header (UserHeaderComposable: [kind] 4 the person page's, 29 a post's): follows the user, or
 * unfollows when [followedState] holds true, and the state takes the new value once the back end agrees.
 */
class FollowAction(
    private val viewModel: ActionViewModel,
    private val userId: String,
    private val followedState: MutableState<Any?>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch {
            FollowToggleJob(followedState.value == true, userId, viewModel) { followedState.value = it }(this)
        }
    }
}
