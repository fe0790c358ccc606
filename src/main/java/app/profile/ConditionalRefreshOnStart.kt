/*
 * On the user's own profile, refreshes the paging source and starts a user-info load in the view
 * model's scope, but only while the user-list count is zero and the post count is positive.
 */
package app.profile

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.ui.compose.PagingViewModel
import kotlinx.coroutines.launch

/**
 * 仅当「userListCount 为 0 且 postCount > 0」时才 refresh()，并在 viewModel 的作用域中启动加载。
 */
internal fun conditionalRefreshOnStart(
    isOwnProfile: Boolean,
    dataSource: PagingViewModel,
    viewModel: HomeViewModel,
    userListCount: MutableState<Int>,
    postCount: MutableState<Int>
) {
    // Example: counts 0 and 3 trigger both steps, while 0 and 0, or 2 and 3, do nothing.
    if (isOwnProfile && userListCount.value == 0 && postCount.value > 0) {
        dataSource.refresh()
        viewModel.viewModelScope.launch {
            UserInfoLoader(viewModel).load()
        }
    }
}
