package app.state

import app.article.PublishViewModel

/**
 * Kind 23, the article page's load-more: the next page of its work's comments (the work's id is
 * what ArticleWorkIdContinuation keeps as the view model's searchKeyword).
 */
class FormatStateProvider(private val kind: Int, private val viewModel: PublishViewModel) : () -> Unit {
    override fun invoke() = viewModel.submitWork(viewModel.searchKeyword.value, false)
}
