package app.profile

import app.adoption.ActionFlowCollector

/**
 * Suspends until objectEvents completes, passing each event to an ActionFlowCollector built
 * from action.
 */
suspend fun ProfileViewModel.collectObjectEvents(action: Function0<Unit>) {
    objectEvents.collect(ActionFlowCollector(3, action))
}
