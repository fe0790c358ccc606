/*
 * In mode 0, calls requestWork(id, false) only when more items can load and no load is running.
 * Any other mode launches loadCommentPage in the view model's scope.
 */
package app.comment

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ReloadAction(
    private val viewModel: WorkDetailViewModel,
    private val id: String,
    private val mode: Int,
) : () -> Unit {

    override fun invoke() {
        if (mode == 0) {
            if (viewModel.canLoadMore.value && !viewModel.isLoading.value) {
                viewModel.requestWork(id, false)
            }
            return
        }
        viewModel.viewModelScope.launch {
            loadCommentPage(id, viewModel)
        }
    }
}
