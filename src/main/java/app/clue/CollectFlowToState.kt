/*
 * Collects the view model's objectEvents flow into a StateFlowCollector given state; run suspends
 * for as long as collection lasts.
 */
package app.clue

import androidx.compose.runtime.MutableState
import app.ui.compose.ActionViewModel
import app.ui.compose.StateFlowCollector

internal class CollectFlowToState(private val viewModel: ActionViewModel, private val state: MutableState<Any?>) {
    suspend fun run() {
        viewModel.objectEvents.collect(StateFlowCollector(state, 4))
    }
}
