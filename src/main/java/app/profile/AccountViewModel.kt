package app.profile

import androidx.lifecycle.viewModelScope
import app.ui.compose.ActionViewModel
import kotlinx.coroutines.launch

/**
 * 账号相关 ViewModel：持有若干挂起回调，并在 [viewModelScope] 中启动账号绑定。
 */
class AccountViewModel : ActionViewModel() {
    val loginHandler: suspend (Any?) -> Unit = {}

    val logoutHandler: suspend (Any?) -> Unit = {}

    val sendCodeHandler: suspend (Any?) -> Unit = {}

    val resetHandler: suspend (Any?) -> Unit = {}

    fun bindAccountInBackground(
        userId: String,
        imAccount: String,
        onDone: (() -> Unit)?,
    ) {
        // Runs in viewModelScope, so it is cancelled when the ViewModel is cleared. onDone may be
        // null.
        viewModelScope.launch { UnblockContactAction(imAccount, this@AccountViewModel, onDone, userId).execute() }
    }

    /**
     * Returns the launched Job. Because of the defaults, callers can pass only userId.
     */
    fun bindAccount(
        userId: String,
        imAccount: String = "",
        onDone: () -> Unit = {},
    ) = viewModelScope.launch { BlockContactAction(imAccount, this@AccountViewModel, onDone, userId).execute() }
}
