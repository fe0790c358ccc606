package app.checkin

import app.lifecycle.ActionCollector
import app.session.SessionManager

class ImageInterceptor(
    private val viewModel: ProductViewModel
) {
    /**
     * Suspends while collecting the session's refresh count (each refresh reloads the goods page's
     * addresses); returns only when that flow completes.
     */
    suspend fun intercept() {
        SessionManager.sessionEvents.collect(
            ActionCollector(
                kind = 7,
                target = viewModel
            )
        )
    }
}
