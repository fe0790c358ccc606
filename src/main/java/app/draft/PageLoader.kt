/*
 * Requests page 1 with 30 rows through RequestType.CLAIM and stores the rows in mentions.
 */
package app.draft

import app.api.RequestType

/**
 * 加载第一页数据（每页 30 条）
 */
internal class PageLoader(private val viewModel: EditorViewModel) {
    suspend fun load() {
        val variables = mapOf(
            Pair("pageNum", "1"),
            Pair("pageSize", "30")
        )
        // On failure nothing is reported and mentions stays unchanged.
        runCatching {
            RequestType.CLAIM.requestPage2(variables)
        }.onSuccess { p ->
            viewModel.mentions.value = p.rows
        }
    }
}
