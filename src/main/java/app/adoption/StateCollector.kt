/*
 * Runs onEvent for every objectEventsFlow emission, suspending while collecting.
 */
package app.adoption

class StateCollector(
    val viewModel: AdoptHelpViewModel,
    val onEvent: () -> Unit
) {
    suspend fun collect() {
        viewModel.objectEventsFlow.collect {
            onEvent()
        }
    }
}
