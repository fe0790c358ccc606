/*
 * Saves the flag on the view model, and for a non-blank keyword stores it in keywordFlow and
 * starts LoadVideosPageRunner in the view model's scope.
 */
package app.comment

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class SearchQueryUpdate(
    private val viewModel: CommentViewModel2,
    private val keyword: String,
    private val flag: Boolean
) {
    suspend operator fun invoke() {
        // 保存标志
        viewModel.isInitialized = flag

        // 校验关键词非空
        if (!keyword.isBlank()) {
            // 核心逻辑：当关键词变化或当前列表为空时触发
            if (keyword != viewModel.keywordFlow.value || viewModel.mutableListFlow.value.isEmpty()) {

                // 更新关键词
                viewModel.keywordFlow.value = keyword

                // 启动列表刷新任务
                viewModel.viewModelScope.launch {
                    // Repeating the same keyword over a non-empty list starts no reload. A blank
                    // keyword leaves keywordFlow and the list untouched, though the flag is still
                    // saved.
                    LoadVideosPageRunner(viewModel).invoke()
                }
            }
        }
    }
}
