/*
 * Fetches user data for the stored user id into the view model; it returns at once when no id is
 * stored and ignores any request failure.
 */
package app.profile

import app.api.ApiRepository
import app.session.SessionManager

/** Loads user info into viewModel.userInfo.value. */
class UserInfoLoader(private val viewModel: HomeViewModel) {
    suspend fun load() {
        val userId = SessionManager.sp.getString("user_id", "") ?: ""
        if (userId.isBlank()) return
        try {
            viewModel.userInfo.value = ApiRepository.fetchUserData(userId)
        } catch (_: Throwable) {
        }
    }
}
