/*
 * Starts a page load only when no rows are shown and none is loading.
 */
package app.article

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

suspend fun CommentListViewModel.EmptyCheckCoroutine() {
    if (rowsFlow.value.isEmpty() && !loadingFlow.value) {
        viewModelScope.launch { PageLoader() }
    }
}
