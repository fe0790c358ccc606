/*
 * Starts an article detail load for targetId unless the view model already holds that id with a
 * non-null cover source. workId is set before the launch, so a repeat call can skip only once
 * coverUrlSource is filled.
 */
package app.article

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class PetSelectionLoader(
    private val viewModel: ArticleCoverViewModel,
    private val targetId: String
) {
    fun load() {
        if (targetId != viewModel.workId || viewModel.coverUrlSource.value == null) {
            viewModel.workId = targetId
            viewModel.viewModelScope.launch {
                ArticleDetailLoadContinuation(targetId, viewModel)()
            }
        }
    }
}
