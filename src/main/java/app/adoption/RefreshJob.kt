/*
 * Suspends until the view model's fetchPage finishes, adding no logic of its own.
 */
package app.adoption

import app.adoption.PetListViewModel

class RefreshJob(
    private val viewModel: PetListViewModel
) {
    suspend operator fun invoke() {
        viewModel.fetchPage()
    }
}
