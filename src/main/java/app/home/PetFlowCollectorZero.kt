package app.home

import app.session.SessionManager

internal class PetFlowCollectorZero(private val viewModel: HomeViewModel) {
    suspend fun run() {
        // Each change of the user's data (the session's count above 0) reloads the active pets' to-dos.
        SessionManager.events.collect(PositiveCountCollector(viewModel, 0))
    }
}
