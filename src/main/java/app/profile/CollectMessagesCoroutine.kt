package app.profile

import app.adoption.ActionFlowCollector

/**
 * Collects objectEventsFlow into an ActionFlowCollector built with code 4 and onNavigateToBoard.
 */
suspend fun CollectMessagesCoroutine(viewModel: ActionViewModel, onNavigateToBoard: Function0<Unit>) {
    viewModel.objectEventsFlow.collect(ActionFlowCollector(4, onNavigateToBoard))
}
