/*
 * Fetches a one-row first page and stores that row, or null when empty, in detail; failures go to
 * emitString.
 */
package app.article

import app.api.RemoteApi as ArticleApi

suspend fun RecordViewModel.loadFirstPage() {
    runCatching {
        ArticleApi.loadItems(
            mapOf("pageNum" to "1", "pageSize" to "1")
        )
    }.onSuccess {
        detail.value = it.rows.firstOrNull()
    }.onFailure {
        emitString(it.message ?: "加载失败")
    }
}
