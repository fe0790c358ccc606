package app.checkin

import app.lifecycle.ActionCollector
import app.session.SessionManager

class ImageInterceptor(
    private val breed: BreedOption
) {
    /**
     * Suspends while collecting session state; returns only when that flow completes.
     */
    suspend fun intercept() {
        SessionManager.state.collect(
            ActionCollector(
                actionType = 7,
                breed = breed
            )
        )
    }
}
