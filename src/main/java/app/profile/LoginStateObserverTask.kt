/*
 * Keeps HomeViewModel in step with the login state: when logged in, user info is loaded while
 * loaded is false; any other state clears the profile and every counter.
 */
package app.profile

import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import app.session.LoginState
import kotlinx.coroutines.launch

/**
 * 登录态观察：
 * - 已登录且尚未加载 → 加载用户信息。
 * - 未登录 → 清空 userInfo 与各计数，并把 loaded 置为 false。
 */
class LoginStateObserverTask(
    private val viewModel: HomeViewModel,
    private val loginState: State<LoginState>,
) {
    fun execute() {
        if (loginState.value == LoginState.LoggedIn) {
            // The loaded check means no new load is launched while loaded is still true.
            if (!viewModel.loaded) viewModel.viewModelScope.launch { viewModel.loadUserInfo() }
        } else {
            viewModel.userInfo.value = null
            viewModel.fansCount.value = 0
            viewModel.followCount.value = 0
            viewModel.likeCount.value = 0
            viewModel.noticeCount.value = 0
            viewModel.unreadCount.value = 0
            // Resetting loaded lets the next login start a fresh load.
            viewModel.loaded = false
        }
    }
}
