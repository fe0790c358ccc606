package app.checkin

import app.lifecycle.ActionCollector
import app.session.SessionManager

// Collects for as long as the view model lives; the session flow never completes.
internal suspend fun collectRequestsCoroutine(model: MainViewModel): Unit {
    // Every session emission goes to a kind-8 action collector for this model.
    SessionManager.sessionFlow.collect(ActionCollector(8, model))
}
