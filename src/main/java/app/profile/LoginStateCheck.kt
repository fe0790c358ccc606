package app.profile

import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import app.session.LoginState
import kotlinx.coroutines.launch

// Starts the view model task once the user is logged in and the counter is non-zero.
class LoginStateCheck(
    private val context: HomeViewModel,
    private val loginStateValue: State<LoginState>,
    private val retryCount: State<Int>,
) {
    /**
     * Every passing call launches a new enterRoom, and a negative count also passes.
     */
    fun check() {
        if (loginStateValue.value != LoginState.LoggedIn) {
            return
        }
        if (retryCount.value == 0) {
            return
        }
        // Clearing the view model cancels this launch.
        context.viewModelScope.launch { context.enterRoom() }
    }
}
