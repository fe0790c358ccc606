/*
 * A one-string callback that calls loadCommentPage with the given id inside the view model's
 * coroutine scope.
 */
package app.comment

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class StringActionHandler(
    private val viewModel: WorkDetailViewModel,
    label: String,
    private val kind: Int
): Function1<String, Unit> {
    override fun invoke(cId: String) {
        viewModel.viewModelScope.launch {
            loadCommentPage(cId, viewModel)
        }
    }
}
