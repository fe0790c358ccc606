/*
 * Collects the view model's objectEvents flow into an ActionFlowCollector wrapping callback; run
 * suspends while collection lasts.
 */
package app.clue

import app.adoption.ActionFlowCollector
import app.ui.compose.ActionViewModel

internal class CollectFlowCallback(private val repository: ActionViewModel, private val callback: () -> Unit) {
    suspend fun run() {
        repository.objectEvents.collect(ActionFlowCollector(6, callback))
    }
}
