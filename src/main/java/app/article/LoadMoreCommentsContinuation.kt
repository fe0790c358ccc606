/*
 * Appends the next comment page. A failure is reported through emitString and leaves pageNum
 * unchanged. hasMoreState turns false after any page that is shorter than pageSize.
 */
package app.article

import app.api.RemoteApi

suspend fun CommentListViewModel.loadMoreComments() {
    if (!hasMoreState.value || loadingState.value) return
    loadingState.value = true
    val nextPage = pageNum + 1
    try {
        val result =
            try {
                RemoteApi.fetchPage(buildParams(nextPage))
            } catch (cause: Throwable) {
                emitString(cause.message ?: "加载失败")
                return
            }

        itemsState.value = itemsState.value + result.rows
        hasMoreState.value = result.rows.size >= pageSize
        if (result.rows.isNotEmpty()) {
            pageNum = nextPage
        }
    } finally {
        loadingState.value = false
    }
}
