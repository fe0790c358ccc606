/*
 * Collects the data source's objectEvents flow into a ComposerSlotTable given both onSuccess and
 * onFailure; run suspends while collection lasts.
 */
package app.clue

import app.ui.compose.ActionViewModel
import app.screen.ComposerSlotTable

internal class CollectPairFlow(
    private val dataSource: ActionViewModel,
    private val onSuccess: () -> Unit,
    private val onFailure: () -> Unit
) {
    suspend fun run() {
        dataSource.objectEvents.collect(ComposerSlotTable(5, onSuccess, onFailure))
    }
}
