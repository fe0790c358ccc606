/*
 * Selects a work and reloads its list in the view model's scope.
 */
package app.comment

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * 切换作品并重新加载列表
 */
internal class SelectWorkJob(
    private val viewModel: TopicDetailViewModel,
    private val workId: String,
) {
    fun run() {
        // Selecting the same work is skipped while its list is non-empty. An empty list allows a
        // reload.
        if (viewModel.selectedWorkId == workId && viewModel.worksFlow.value.isNotEmpty()) return
        viewModel.selectedWorkId = workId
        viewModel.viewModelScope.launch {
            loadPage(viewModel, workId)
        }
    }
}
