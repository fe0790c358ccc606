/*
 * Suspends while collecting viewModel.objectEvents through an ActionFlowCollector that wraps
 * callback.
 */
package app.draft

import app.adoption.ActionFlowCollector

internal class CollectLambda(
    private val viewModel: EditorViewModel,
    private val callback: () -> Unit,
) {
    suspend fun run() {
        viewModel.objectEvents.collect(ActionFlowCollector(9, callback))
    }
}
