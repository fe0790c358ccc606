/*
 * Reloads the HomeViewModel list only when logged in and the account count is non-zero.
 */
package app.profile

import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import app.session.LoginState
import kotlinx.coroutines.launch

/**
 * 已登录且计数不为零时重新加载列表。
 */
class RefreshOnLoginTask(
    private val viewModel: HomeViewModel,
    private val loginState: State<LoginState>,
    private val accountCount: State<Any>,
) {
    fun execute() {
        if (loginState.value != LoginState.LoggedIn) return
        // The count must be a Number at runtime, or the cast throws.
        if ((accountCount.value as Number).toInt() == 0) return
        viewModel.viewModelScope.launch { viewModel.loadList() }
    }
}
