package app.session

import android.content.SharedPreferences
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The signed-in session: the stored token and user fields ("baby_friend_session" preferences),
 * the login state, a counter of data changes that screens reload on, and the requests to open
 * the login or bind-phone screen.
 */
object SessionManager {

    private var prefs: SharedPreferences? = null

    /** Set at startup; the login state is restored from the stored token. */
    var sp: SharedPreferences
        get() = prefs ?: throw IllegalStateException("SessionManager.sp is not set")
        set(value) {
            prefs = value
            loginState.value = if (value.getString(TOKEN_KEY, null).isNullOrBlank()) LoginState.LoggedOut else LoginState.LoggedIn
        }

    const val TOKEN_KEY = "App-Token"

    val loginState = MutableStateFlow(LoginState.LoggedOut)
    val state: MutableStateFlow<LoginState> get() = loginState
    val sessionState: MutableStateFlow<LoginState> get() = loginState

    /** Grows by one on each change of the user's data; collectors reload on values above 0. */
    val events = MutableStateFlow(0)
    val sessionEvents: MutableStateFlow<Int> get() = events
    val sessionFlow: MutableStateFlow<Int> get() = events

    /** One emission each time the login screen must open (after a log-out or a 401). */
    val loginRequests = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** One emission each time the server asks for a bound phone number. */
    val bindPhoneRequests = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** After a log-in has stored the token and user fields: marks the session signed in and reloads user data. */
    fun saveSession() {
        loginState.value = LoginState.LoggedIn
        refresh()
    }

    /** Drops the token and the stored user fields, marks the session signed out, signs the IM kit out and asks for the login screen. */
    fun logout() {
        prefs?.edit()?.apply {
            remove(TOKEN_KEY)
            remove("user_id")
            remove("user_name")
            remove("user_nick_name")
            remove("user_avatar")
            remove("user_roles")
            remove("user_permissions")
        }?.apply()
        loginState.value = LoginState.LoggedOut
        app.im2.ImLoginManager.logout()
        loginRequests.tryEmit(Unit)
    }

    fun clear() = logout()
    fun clearSession() = logout()
    fun onUnauthorized() = logout()
    fun handleUnauthorized() = logout()

    fun showBindPhone() {
        bindPhoneRequests.tryEmit(Unit)
    }

    fun requestBindPhone() = showBindPhone()
    fun promptBindPhone() = showBindPhone()
    fun requestPhoneBinding() = showBindPhone()
    fun requirePhoneBinding() = showBindPhone()
    fun promptPhoneBinding() = showBindPhone()
    fun onPhoneBindingRequired() = showBindPhone()
    fun onPhoneRequired() = showBindPhone()
    fun onBindPhoneRequired() = showBindPhone()
    fun onBindRequired() = showBindPhone()

    /** The user's data changed: collectors of [events] reload. */
    fun refresh() {
        events.value = events.value + 1
    }

    fun notifyChanged() = refresh()
    fun refreshSession() = refresh()
    fun reloadSession() = refresh()
    fun onSessionChanged() = refresh()
    fun notifyPetDeleted() = refresh()
    fun notifyRecordSaved() = refresh()
    fun clearPetHeader() = refresh()
    fun pollOnce() = refresh()
}
