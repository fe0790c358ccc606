/*
 * Validates a comment for the work held in the view model, submits it, then reloads the first
 * comment page. Mentions in the text are rewritten to user-id tokens, and the body carries its
 * lists as JSON strings. The view model's refreshing flow guards against a second send while one
 * runs. Outcomes reach the user through emitString.
 */
package app.comment

import app.composeui.BreedSearchRequest as s_2
import app.api.RequestType
import app.request.RequestParams
import kotlinx.serialization.json.JsonArray as e_2
import kotlinx.serialization.json.JsonObject as x_2
import util.JsonUtils

suspend fun SendCommentLambda(
    content: String,
    imageUrls: List<String>,
    viewModel: CommentViewModel2,
    atUsers: List<x_2>,
    onFinished: () -> Unit,
) {
    val submittingFlow = viewModel.mutableRefreshingFlow
    // Only empty text with no images shows a prompt; a blank workId or a send already in flight
    // returns silently.
    if (content.isBlank() && imageUrls.isEmpty()) {
        viewModel.emitString("请输入评论")
        return
    }
    val workId = viewModel.mutableUserNameFlow.value
    if (workId.isBlank()) return
    if (submittingFlow.value) return
    // Set after every early return and just before try, so the finally always clears it.
    submittingFlow.value = true
    try {
        var finalContent = content.trim()
        // Replace "@nickName" mentions with user-id tokens
        val sorted = atUsers.sortedWith(NicknameLengthComparator(1))
        for (user in sorted) {
            val nickName = JsonUtils.orDefault("", JsonUtils.getField(user, "nickName"))
            val userId = JsonUtils.orDefault("", JsonUtils.getField(user, "userId"))
            if (nickName.isBlank() || userId.isBlank()) continue
            finalContent = finalContent.replace(
                oldValue = "@$nickName",
                newValue = "{@userId:$userId}",
                ignoreCase = false,
            )
        }
        runCatching {
            val body = s_2(2)
            RequestParams.putString(body, "workId", workId)
            RequestParams.putString(body, "content", finalContent)
            // atUserList and imageList are sent as JSON array strings, not as nested arrays, and
            // each image gets type 0.
            if (atUsers.isNotEmpty()) {
                val atList = atUsers.map { user ->
                    val b = s_2(2)
                    RequestParams.putString(b, "userId", JsonUtils.orDefault("", JsonUtils.getField(user, "userId")))
                    RequestParams.putString(b, "nickName", JsonUtils.orDefault("", JsonUtils.getField(user, "nickName")))
                    RequestParams.putString(b, "avatar", JsonUtils.orDefault("", JsonUtils.getField(user, "avatar")))
                    b.build()
                }
                RequestParams.putString(body, "atUserList", e_2(atList).toString())
            }
            if (imageUrls.isNotEmpty()) {
                val imgList = imageUrls.map { url ->
                    val b = s_2(2)
                    RequestParams.putString(b, "url", url)
                    RequestParams.putNumber(b, "type", 0)
                    b.build()
                }
                RequestParams.putString(body, "imageList", e_2(imgList).toString())
            }
            RequestType.CLAIM.submitPlain(body.build())
        }
            .onSuccess {
                viewModel.emitString("评论成功")
                onFinished()
                // A failed reload is swallowed here and never reaches onFailure, because
                // onFinished and the success message have already run.
                runCatching {
                    RequestType.CLAIM.fetchPage(
                        mutableMapOf(
                            Pair("workId", workId),
                            Pair("pageNum", "1"),
                            Pair("pageSize", 30.toString()),
                        ),
                    )
                }.onSuccess { result ->
                    viewModel.mutableDetailFlow.value = result.rows.filterIsInstance<x_2>()
                    // Only JSON-object rows are kept, and the reported total becomes the page
                    // count.
                    viewModel.mutablePageCountFlow.value = result.total.toInt()
                }
            }
            .onFailure { e ->
                viewModel.emitString(e.message ?: "发送失败")
            }
    } finally {
        submittingFlow.value = false
    }
}
