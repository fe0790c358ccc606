package app.checkin

import app.session.SessionManager

// Collects for as long as the view model lives; the session flow never completes.
internal suspend fun collectRequestsCoroutine(model: MainViewModel): Unit {
    // A positive session change count reloads the detail.
    SessionManager.sessionFlow.collect { if (it > 0) model.fetchDetail() }
}
