package app.profile

import app.adoption.ActionFlowCollector
import app.ui.compose.ActionViewModel

/**
 * Collects objectEvents into an ActionFlowCollector built with code 4 and onNavigateToBoard.
 */
suspend fun CollectMessagesCoroutine(viewModel: ActionViewModel, onNavigateToBoard: Function0<Unit>) {
    viewModel.objectEvents.collect(ActionFlowCollector(4, onNavigateToBoard))
}
