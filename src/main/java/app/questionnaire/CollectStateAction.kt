/*
 * Suspends collecting the view model's object events into an ActionFlowCollector that wraps the
 * given callback.
 */
package app.questionnaire

import app.adoption.ActionFlowCollector
import app.ui.compose.ActionViewModel

internal class CollectStateAction(
    private val viewModel: ActionViewModel,
    private val collector: () -> Unit
) {
    suspend operator fun invoke() {
        viewModel.objectEvents.collect(ActionFlowCollector(10, collector))
    }
}
