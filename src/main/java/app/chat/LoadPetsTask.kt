/*
 * Loads the pet list into uiState, or posts the error message as an assistant reply when the
 * request fails.
 */
package app.chat

import app.api.ApiService2 as PageRepository

// 加载宠物列表
internal class LoadPetsTask(private val viewModel: ChatViewModel) {
    suspend fun run() {
        runCatching {
            // Only the first page, at most 50 pets, is requested.
            val params = mapOf("pageNum" to "1", "pageSize" to "50", "isCalculated" to "false")
            PageRepository.fetchPageResult(params)
        }.onSuccess { response ->
            viewModel.uiState.value = response.rows
        }.onFailure { throwable ->
            viewModel.appendAssistantReply(throwable.message ?: "加载宠物失败")
        }
    }
}
