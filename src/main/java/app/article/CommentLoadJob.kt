/*
 * Starts a load of the given work id on the view model's own scope.
 */
package app.article

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class CommentLoadJob(
    private val commentId: String,
    private val viewModel: PublishViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Reload only when the id changed or nothing has been loaded yet.
        if (viewModel.currentWorkId != commentId || viewModel.draftState.value == null) {
            // Set before the launch, so a repeat call with the same id is skipped once draftState
            // is filled.
            viewModel.currentWorkId = commentId
            viewModel.viewModelScope.launch { ArticleWorkIdContinuation(commentId, viewModel).invoke() }
        }
    }
}
