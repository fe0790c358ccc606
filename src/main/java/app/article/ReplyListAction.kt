/*
 * Adapts a comment-id callback into a launch of ExpandPageContinuation for that id on the view
 * model's scope.
 */
package app.article

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class ReplyListAction(
    private val viewModel: PublishViewModel,
    private val mode: Int
) : (String) -> Unit {
    // Both modes launch the same task.
    override fun invoke(cId: String) {
        val vm = viewModel
        vm.viewModelScope.launch { ExpandPageContinuation(cId, vm).invoke() }
    }
}
