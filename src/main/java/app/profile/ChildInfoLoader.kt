/*
 * Reads the stored user id and, if one exists, fetches user data and then status into the view
 * model; each request fails silently on its own, so one failure leaves the other intact.
 */
package app.profile

import app.api.ApiRepository
import app.session.SessionManager

/** Loads user info + status into viewModel.userInfo / viewModel.status. */
class ChildInfoLoader(private val viewModel: HomeViewModel) {
    suspend fun load() {
        val userId = SessionManager.sp.getString("user_id", "") ?: ""
        if (userId.isBlank()) return
        try {
            viewModel.userInfo.value = ApiRepository.fetchUserData(userId)
        } catch (_: Throwable) {
        }
        try {
            viewModel.status.value = ApiRepository.fetchStatus(userId)
        } catch (_: Throwable) {
        }
    }
}
