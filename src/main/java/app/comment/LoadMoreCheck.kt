/*
 * Asks the view model for the next page of search results once the pager's current page comes near
 * the end of the loaded list.
 */
package app.comment

import androidx.compose.foundation.pager.PagerState as d_2
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class LoadMoreCheck(
    private val pagingSource: d_2,
    private val viewModel: CommentViewModel2,
    private val listState: MutableState<List<*>>
) {
    suspend operator fun invoke() {
        // 距离列表末尾不超过两项时加载下一页
        if (listState.value.size - pagingSource.currentPage <= 2) {
            // For example, 10 loaded items at current page 8 leave a gap of 2, so loading starts;
            // at page 7 the gap is 3 and nothing happens.
            viewModel.viewModelScope.launch {
                SearchWorkLoader(viewModel).load()
            }
        }
    }
}
