package app.comment

import R3.s_2
import app.api.RequestType
import s3.L_2
import app.json.e_2
import app.json.x_2
import util.JsonUtils

suspend fun SendCommentLambda(
    content: String,
    imageUrls: List<String>,
    viewModel: CommentViewModel2,
    atUsers: List<x_2>,
    onFinished: () -> Unit,
) {
    // This flag guards against double submission. It is checked and set with no suspension between
    // them, and the finally block always resets it.
    val submittingFlow = viewModel.mutableRefreshingFlow
    // A comment needs text or at least one image, so an image-only comment with blank text is
    // allowed.
    if (content.isBlank() && imageUrls.isEmpty()) {
        viewModel.emitString("请输入评论")
        return
    }
    val workId = viewModel.mutableUserNameFlow.value
    // Without a work id there is nothing to comment on, so this returns silently.
    if (workId.isBlank()) return
    if (submittingFlow.value) return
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
            L_2.f(body, "workId", workId)
            L_2.f(body, "content", finalContent)
            // Mentions and images are sent as JSON strings inside the body, and are left out
            // entirely when empty.
            if (atUsers.isNotEmpty()) {
                val atList = atUsers.map { user ->
                    val b = s_2(2)
                    L_2.f(b, "userId", JsonUtils.orDefault("", JsonUtils.getField(user, "userId")))
                    L_2.f(b, "nickName", JsonUtils.orDefault("", JsonUtils.getField(user, "nickName")))
                    L_2.f(b, "avatar", JsonUtils.orDefault("", JsonUtils.getField(user, "avatar")))
                    b.a()
                }
                L_2.f(body, "atUserList", e_2(atList).toString())
            }
            if (imageUrls.isNotEmpty()) {
                val imgList = imageUrls.map { url ->
                    val b = s_2(2)
                    L_2.f(b, "url", url)
                    L_2.d(b, "type", 0)
                    b.a()
                }
                L_2.f(body, "imageList", e_2(imgList).toString())
            }
            RequestType.CLAIM.submitPlain(body.a())
        }
            .onSuccess {
                viewModel.emitString("评论成功")
                onFinished()
                // A failed refresh is ignored because the comment was already sent. On success it
                // reloads page 1 with 30 rows.
                runCatching {
                    RequestType.CLAIM.fetchPage(
                        mapOf(
                            Pair("workId", workId),
                            Pair("pageNum", "1"),
                            Pair("pageSize", 30.toString()),
                        ),
                    )
                }.onSuccess { result ->
                    viewModel.mutableDetailFlow.value = result.rows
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
