/*
 * Loads the first ten claim rows into the view model's pet state, and a failed request leaves that
 * state unchanged.
 */
package app.clue

import app.api.RequestType

internal class PageLoader(private val viewModel: PetFilterViewModel) {
    suspend fun load() {
        runCatching {
            RequestType.CLAIM.requestPage2(mapOf("pageNum" to "1", "pageSize" to "10"))
        }.getOrNull()?.let { viewModel.petsState.value = it.rows }
    }
}
