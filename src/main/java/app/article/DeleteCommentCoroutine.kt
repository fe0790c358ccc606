/*
 * Deletes a comment by id and, on success, removes it from the comment list and from every list in
 * listState, then decrements the total.
 */
package app.article

import app.api.RequestType
import app.util.CommonUtils
import com.torvevel.babyfriend.core.network.BaseResponse

suspend fun PublishViewModel.DeleteCommentCoroutine(id: String) {
        runCatching { RequestType.CLAIM.fetchDetail(id) as BaseResponse<*> }
            .onSuccess {
                emitString("删除成功")
                // Drops every item whose commentId setting matches the id, not just the first one.
                commentsState.value = commentsState.value.filterNot { item -> CommonUtils.isSettingEqual(item, "commentId", "", id) }
                listState.value = listState.value.mapValues { (_, rows) ->
                    rows.filterNot { row -> CommonUtils.isSettingEqual(row, "commentId", "", id) }
                }
                // Clamped, so a count of 0 stays 0 rather than becoming -1.
                commentTotalCount.value = (commentTotalCount.value - 1).coerceAtLeast(0)
            }
            .onFailure { error -> emitString(error.message ?: "删除失败") }
    }
