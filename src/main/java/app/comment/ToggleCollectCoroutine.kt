/*
 * Sends one of two requests depending on collect, and on success emits a message and reports the
 * flipped state.
 */
package app.comment

import app.api.RequestType

suspend fun toggleCollect(
    collect: Boolean,
    itemId: String,
    viewModel: TopicDetailViewModel,
    onToggled: (Boolean) -> Unit,
){
    runCatching {
        if (collect)
            RequestType.CLAIM.requestWithAward(relatedTaskId = itemId)
        else
            RequestType.requestForCurrentUser(itemId)
    }.onSuccess {
        // collect is read as the state before the toggle, so true reports cancellation and passes
        // false onward.
        viewModel.emitString(if (collect) "已取消收藏" else "已收藏")
        onToggled(!collect)
    }.onFailure { viewModel.emitString(it.message ?: "操作失败") }
}
