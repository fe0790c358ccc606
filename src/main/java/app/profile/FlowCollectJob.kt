package app.profile

import app.adoption.ActionFlowCollector

/**
 * Suspends until objectEventsFlow completes, passing each event to an ActionFlowCollector built
 * from action.
 */
suspend fun ProfileViewModel.collectObjectEvents(action: Function0<Unit>) {
    objectEventsFlow.collect(ActionFlowCollector(3, action))
}
