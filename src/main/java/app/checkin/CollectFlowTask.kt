package app.checkin

import app.session.SessionManager

/**
 * Suspends for as long as sessionEvents emits; a positive change count reloads the addresses.
 */
internal suspend fun collectFlowTask(viewModel: ExchangeViewModel) {
    SessionManager.sessionEvents.collect { if (it > 0) viewModel.loadAddresses() }
}
