package app.im2

import android.widget.Toast
import app.api.RequestType
import app.common.AppContext
import app.im.ImLoginCallback
import app.session.SessionManager
import io.trtc.tuikit.atomicxcore.api.login.LoginStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** Logs the app's user in to IM after the app login; ImLoginCallback takes the answer. */
object ImLoginManager {
    const val SDK_APP_ID = 1600151735

    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    val isLoggedIn = MutableStateFlow(false)
    val isLoggingIn = MutableStateFlow(false)

    /** Starts an IM login as the app's user unless one is done or under way, or nobody is logged in. */
    fun autoLogin() {
        val userId = SessionManager.sp.getString("user_name", "").orEmpty()
        if (userId.isEmpty() || isLoggedIn.value || isLoggingIn.value) return
        isLoggingIn.value = true
        scope.launch {
            val userSig = runCatching { RequestType.SystemApi.fetchUserSig(mapOf("userId" to userId)) }
                .getOrElse {
                    isLoggingIn.value = false
                    showToast("IM 登录失败：${it.message}")
                    return@launch
                }
            LoginStore.shared.login(AppContext.get(), SDK_APP_ID, userId, userSig, ImLoginCallback(userId))
        }
    }

    fun ensureLogin() = autoLogin()

    /** Signs the IM kit out (the app's log-out), so that the next autoLogin signs the next user in. */
    fun logout() {
        isLoggedIn.value = false
        isLoggingIn.value = false
        LoginStore.shared.logout(null)
    }

    /** The open conversation raises no notification. */
    fun setActiveConversation(conversationId: String?) {
        ImMsgNotifier.lastConversationId = conversationId
    }

    suspend fun isInBlacklist(userId: String): Boolean = BlacklistManager.blacklist().contains(userId)

    fun showToast(message: String) {
        Toast.makeText(AppContext.get(), message, Toast.LENGTH_SHORT).show()
    }
}
