/*
 * Reloads the page, then stores the rows fetched with isCalculated "false" into favorites; a
 * failed fetch leaves favorites unchanged and shows no message.
 */
package app.adoption

import app.api.ApiService2

class PageRowsLoader(private val viewModel: PetListViewModel) {
    suspend fun run() {
        viewModel.fetchPage()
        val response = try {
            ApiService2.fetchPageResult(mapOf("isCalculated" to "false"))
        } catch (ignored: Throwable) {
            return
        }
        viewModel.favorites.value = response.rows
    }
}
