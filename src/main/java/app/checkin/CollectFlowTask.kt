/*
 * Feeds every session event into an ActionCollector bound to the given view model.
 */
package app.checkin

import app.lifecycle.ActionCollector
import app.session.SessionManager

internal suspend fun collectFlowTask(viewModel: ExchangeViewModel) {
    SessionManager.sessionEvents.collect(ActionCollector(6, viewModel))
}
