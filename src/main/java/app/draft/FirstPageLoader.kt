/*
 * Requests page 1 with 50 rows through ApiRepository and stores the rows in emojis.
 */
package app.draft

import app.api.ApiRepository

/**
 * 加载第一页数据（每页 50 条）
 */
internal class FirstPageLoader(private val viewModel: EditorViewModel) {
    suspend fun load() {
        val variables = mapOf(
            Pair("pageNum", "1"),
            Pair("pageSize", "50")
        )
        // A failed request is ignored and emojis stays unchanged.
        runCatching {
            ApiRepository.instance.fetchSomePage(variables)
        }.onSuccess { p ->
            viewModel.emojis.value = p.rows
        }
    }
}
