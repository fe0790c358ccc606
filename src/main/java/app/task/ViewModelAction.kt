package app.task

import androidx.lifecycle.viewModelScope
import app.article.loadMoreComments
import app.review.ReviewEditViewModel
import app.review.ReviewListViewModel
import kotlinx.coroutines.launch

/** The review pages' jobs: kind 24 the list's next page (loadMoreComments), 25 the editor's 提交. */
class ViewModelAction(private val kind: Int, private val viewModel: Any) : () -> Unit {
    override fun invoke() {
        if (kind == 24) (viewModel as ReviewListViewModel).run { viewModelScope.launch { loadMoreComments() } } else (viewModel as ReviewEditViewModel).submit()
    }
}
