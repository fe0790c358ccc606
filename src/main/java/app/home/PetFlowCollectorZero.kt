package app.home

import app.events.AppEvents

internal class PetFlowCollectorZero(private val viewModel: HomeViewModel) {
    suspend fun run() {
        // Each refresh event re-runs refreshPetFlags, one call at a time.
        AppEvents.refreshEvents.collect {
            viewModel.refreshPetFlags()
        }
    }
}
