package app.adoption

import app.api.PageRepository

class PageRowsLoader(private val viewModel: PetListViewModel) {
    suspend fun run() {
        PetListViewModel.fetchPage(viewModel)
        val response = try {
            PageRepository.fetchPageResult(mapOf("isCalculated" to "false"))
        } catch (ignored: Throwable) {
            // On failure favorites keep their previous value; the page fetch above has already
            // run.
            return
        }
        viewModel.favorites.value = response.rows
    }
}
