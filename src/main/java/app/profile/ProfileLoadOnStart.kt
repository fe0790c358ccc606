/*
 * On the user's own profile only, asks the paging source to refresh if it is empty, then launches
 * a user-info load when the displayed tab index is 0.
 */
package app.profile

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.ui.compose.PagingViewModel
import kotlinx.coroutines.launch

/**
 * 仅在自己的主页时执行：先让 dataSource 在数据为空时刷新；
 * 若 displayTab 为 0，再在 viewModel 的作用域中启动加载。
 */
internal fun profileLoadOnStart(
    isOwnProfile: Boolean,
    dataSource: PagingViewModel,
    viewModel: HomeViewModel,
    displayTab: MutableState<Int>
) {
    if (!isOwnProfile) return
    // This runs whatever the tab is, so the paging refresh still happens when the load below is
    // skipped.
    dataSource.refreshIfEmpty()
    if (displayTab.value == 0) {
        viewModel.viewModelScope.launch {
            UserInfoLoader(viewModel).load()
        }
    }
}
