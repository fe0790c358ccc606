/*
 * Reloads the first page of a comment list and then a secondary list. loadingState makes
 * overlapping calls return early. A failed secondary fetch is silent.
 */
package app.article

import app.api.RemoteApi

/**
 * 加载首页：重置 page/下一页标志 → 依次拉取评价列表和 showType=1 的前 5 条列表。
 */
internal suspend fun loadFirstPage(viewModel: CommentListViewModel) {
    if (viewModel.loadingState.value) return
    viewModel.page = 1
    viewModel.hasMoreState.value = true
    viewModel.loadingState.value = true
    try {
        // 不足一页时认为没有下一页。
        runCatching { RemoteApi.fetchPage(viewModel.buildParams(viewModel.page)) }.onSuccess { r ->
            viewModel.itemsState.value = r.rows
            // For example, with pageSize 10, ten rows keep hasMore true and seven rows set it
            // false. On failure, it stays true from the reset.
            viewModel.hasMoreState.value = r.rows.size >= viewModel.pageSize
        }.onFailure { viewModel.showError(it.message ?: "加载失败") }
        // countState 非 0 时清空 listState；为 0 时拉取 showType=1 的前 5 条。
        if (viewModel.countState.value != 0) viewModel.listState.value = emptyList()
        else runCatching { RemoteApi.fetchPage(mapOf("showType" to "1", "pageNum" to "1", "pageSize" to "5")) }
            .onSuccess { viewModel.listState.value = it.rows }
    } finally {
        // finally clears the flag even if something outside runCatching throws, so later calls are
        // not blocked.
        viewModel.loadingState.value = false
    }
}
