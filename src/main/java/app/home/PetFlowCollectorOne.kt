/*
 * Re-derives the home pet flags on each reload event, handling one event at a time.
 */
package app.home

import app.events.AppEvents

internal class PetFlowCollectorOne(private val viewModel: HomeViewModel) {
    suspend fun run() {
        AppEvents.reloadEvents.collect {
            viewModel.refreshPetFlags()
        }
    }
}
