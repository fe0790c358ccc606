/*
 * Loads one page of a work's comments into commentsState, either starting again at page 1 or
 * appending the next page. The shared loading flag blocks overlapping calls and is cleared in
 * finally. commentPageNum moves forward only while more rows remain.
 */
package app.article

import android.util.Log
import app.api.RequestType
import kotlinx.serialization.json.JsonObject

suspend fun PublishViewModel.loadComments(
    workId: String,
    refresh: Boolean
) {
    if (workId.isBlank()) {
        Log.w("ArticleDetailVM", "loadComments skipped: workId is blank")
        return
    }
    // The flag is set before any suspension, so a second call that arrives meanwhile returns here.
    if (loading.value) return
    loading.value = true
    if (refresh) {
        commentPageNum = 1
        commentIsRefreshing.value = true
        commentsState.value = emptyList()
    }
    val params =
        mutableMapOf<String, Any?>(
            "workId" to workId,
            "pageNum" to commentPageNum.toString(),
            "pageSize" to commentPageSize.toString()
        )

    try {
        // A failed request leaves the current comments as they are.
        runCatching { RequestType.CLAIM.fetchPage(params) }
            .onSuccess { result ->
                val merged = if (refresh) result.rows.filterIsInstance<JsonObject>() else commentsState.value + result.rows.filterIsInstance<JsonObject>()
                commentsState.value = merged
                commentTotalCount.value = result.total.toInt()
                // For example, pageSize 10, a 10-row page, total 25 and 20 merged rows gives
                // hasMore, so the page number becomes the next page.
                val hasMore = result.rows.size >= commentPageSize && result.total.toInt() > merged.size
                if (hasMore) {
                    commentPageNum += 1
                } else {
                    // commentIsRefreshing is cleared only once the last page is reached.
                    commentIsRefreshing.value = false
                }
            }
    } finally {
        loading.value = false
    }
}
