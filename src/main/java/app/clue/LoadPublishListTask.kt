/*
 * Loads the first page of 30 published entries into stageState, or emits the failure message.
 */
package app.clue

import app.api.ApiService

class LoadPublishListTask(private val viewModel: UiViewModel) {

    suspend operator fun invoke() {
        viewModel.visibleState.value = true

        runCatching {
            ApiService.searchPage(
                mapOf("pageNum" to "1", "pageSize" to "30")
            )
        }.onSuccess { data ->
            viewModel.stageState.value = data.rows
        }.onFailure { e ->
            viewModel.emitString(e.message ?: "加载失败")
        }

        // Reset after both success and failure, because runCatching catches the error.
        viewModel.visibleState.value = false
    }
}
