/*
 * Exposes four suspend lambdas that each pass their string argument to a separate action or
 * repository call, and two methods that start a binding action on viewModelScope, so that work is
 * cancelled when the view model is cleared.
 */
package app.profile

import androidx.lifecycle.viewModelScope
import app.api.ApiRepository
import app.ui.compose.ActionViewModel
import kotlinx.coroutines.launch

/**
 * 账号相关 ViewModel：持有若干挂起回调，并在 [viewModelScope] 中启动账号绑定。
 */
class AccountViewModel : ActionViewModel() {
    val loginHandler: suspend (String) -> Unit = { ValidateAndSendAction(it)() }

    val logoutHandler: suspend (String) -> Unit = { ApiRepository.unblockUser(it) }

    val sendCodeHandler: suspend (String) -> Boolean = { EventUploader().invoke(it) }

    val resetHandler: suspend (String) -> Boolean = { StringFetchAction().invoke(it) }

    fun bindAccountInBackground(
        userId: String,
        imAccount: String,
        onDone: (() -> Unit)?,
    ) {
        // A null onDone becomes an empty lambda, so the action always gets a non-null callback;
        // the launched Job is discarded here.
        viewModelScope.launch { UnblockContactAction(imAccount, this@AccountViewModel, onDone ?: {}, userId).invoke() }
    }

    /**
     * Unlike the background variant, this returns the Job from launch, so callers can cancel or
     * join the binding.
     */
    fun bindAccount(
        userId: String,
        imAccount: String = "",
        onDone: () -> Unit = {},
    ) = viewModelScope.launch { BlockContactAction(imAccount, this@AccountViewModel, onDone, userId).invoke() }

    companion object {
        /** bindAccount as Java callers reach it with imAccount left at its default (their mask is 2). */
        @JvmStatic
        fun dispatchDefault(viewModel: AccountViewModel, userId: String, onDone: () -> Unit, mask: Int) =
            viewModel.bindAccount(userId, onDone = onDone)
    }
}
