package app.task

import app.review.ReviewEditViewModel
import app.review.ReviewListViewModel

/** The review pages' jobs: kind 24 the list's next page, 25 the editor's 提交. */
class ViewModelAction(private val kind: Int, private val viewModel: Any) : () -> Unit {
    override fun invoke() {
        if (kind == 24) (viewModel as ReviewListViewModel).loadMore() else (viewModel as ReviewEditViewModel).submit()
    }
}
