/*
 * Fetches the Home screen data one request after another and writes each result into the shared
 * view model state. Each request sits in its own try block, so a failure leaves only that value
 * unchanged, while cancellation is rethrown to stop the whole load. The user name check and the
 * auth fetch run before the user id is read from preferences. At the end the view model is marked
 * as loaded.
 */
package app.profile

import app.api.ApiRepository
import app.api.AuthService
import app.session.SessionManager
import kotlin.coroutines.cancellation.CancellationException

/**
 * Loads initial Home screen data. Each call wrapped in try/catch;
 * loaded is set at the end regardless of failure.
 */
class HomeDataLoader(private val viewModel: HomeViewModel) {
    suspend fun load() {
        val userName = SessionManager.sp.getString("user_name", "") ?: ""
        if (userName.isBlank()) {
            try {
                AuthService.fetchUserInfo()
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the coroutine stops instead of going on to the later
                // requests.
                throw e
            } catch (_: Throwable) {
            }
        }
        val userId = SessionManager.sp.getString("user_id", "") ?: ""
        // User-specific requests are skipped without a stored user id
        if (!userId.isBlank()) {
            try {
                viewModel.userInfo.value = ApiRepository.fetchUserData(userId)
            } catch (e: CancellationException) {
                throw e
            } catch (_: Throwable) {
            }
            try {
                viewModel.status.value = ApiRepository.fetchStatus(userId)
            } catch (e: CancellationException) {
                throw e
            } catch (_: Throwable) {
            }
        }
        try {
            // An empty parameter map is sent, and the unread count is replaced only when the
            // request succeeds.
            viewModel.unreadCount.value = ApiRepository.fetchUnreadCount(emptyMap())
        } catch (e: CancellationException) {
            throw e
        } catch (_: Throwable) {
        }
        try {
            val (first, second) = ApiRepository.fetchCounts(emptyMap())
            viewModel.primaryCount.value = first
            viewModel.secondaryCount.value = second
        } catch (e: CancellationException) {
            throw e
        } catch (_: Throwable) {
        }
        try {
            val pageResponse = ApiRepository.fetchPageRaw(
                mapOf(
                    "status" to "0",
                    "pageNum" to "1",
                    "pageSize" to "10"
                )
            )
            // Only the total of the first ten-item page query is kept; the page rows are not used
            // here.
            viewModel.totalCount.value = pageResponse.total.toInt()
        } catch (e: CancellationException) {
            throw e
        } catch (_: Throwable) {
        }
        // This is set even if every request failed, so it marks that a load attempt finished, not
        // that any data arrived.
        viewModel.loaded = true
    }
}
