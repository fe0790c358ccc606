package app.article

import app.adoption.ActionFlowCollector

/**
 * The caller stays suspended until cancelled, so run this in its own coroutine.
 */
suspend fun ArticleEditor.FlowCollectCoroutine(handler: () -> Unit) {
    // Never returns: the events flow keeps being collected until cancellation
    objectEvents.collect(ActionFlowCollector(8, handler))
}
