package app.profile

import app.adoption.ActionFlowCollector

/**
 * Collects objectEventsFlow into an ActionFlowCollector built with code 5 and
 * onNavigateToMessages.
 */
suspend fun CollectFeedCoroutine(viewModel: FeedViewModel, onNavigateToMessages: Function0<Unit>) {
    viewModel.objectEventsFlow.collect(ActionFlowCollector(5, onNavigateToMessages))
}
