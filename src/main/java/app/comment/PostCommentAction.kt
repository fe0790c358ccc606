/*
 * Posts a comment or a reply on a work. It checks the input, then turns each @nickname in the text
 * into a userId placeholder. It builds a request body with the optional reply target, mention list
 * and image list, and submits it. The view model's sending flag blocks overlapping posts and is
 * cleared in finally. On success it shows a message, calls onDone, force-refreshes the work and,
 * for replies, launches loadCommentPage; on failure it shows the exception message or a fallback
 * text.
 */
package app.comment

import androidx.lifecycle.viewModelScope
import app.api.RequestType
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import app.composeui.BreedSearchRequest as JsonBuilder
import kotlinx.coroutines.launch
import app.request.RequestParams
import util.JsonUtils

internal class PostCommentAction(
    private val text: String,
    private val images: List<String>,
    private val viewModel: WorkDetailViewModel,
    private val mentions: List<JsonObject>,
    private val workId: String,
    private val replyTo: CommentReplyTarget?,
    private val onDone: () -> Unit,
) {
    suspend operator fun invoke() {
        // Text or at least one image is enough to post; whitespace-only text with no images is
        // rejected before sending is touched.
        if (text.isBlank() && images.isEmpty()) {
            viewModel.emitString("请输入评论")
            return
        }
        // A post already in flight makes this call return silently; the flag is reset only in the
        // finally block below.
        if (viewModel.sending.value) return
        viewModel.sending.value = true
        try {
            // Longest nicknames are replaced first so that a shorter nickname that is a prefix of
            // a longer one cannot cut into it. With Ann and Anna, "@Anna hi" becomes
            // "{@userId:id2} hi" rather than Ann's placeholder followed by a stray "a".
            val parsedText =
                mentions
                    .sortedByDescending { JsonUtils.stringOrDefault("", JsonUtils.getElement(it, "nickName")).length }
                    .fold(text.trim()) { acc, mention ->
                        val nickName = JsonUtils.stringOrDefault("", JsonUtils.getElement(mention, "nickName"))
                        val userId = JsonUtils.stringOrDefault("", JsonUtils.getElement(mention, "userId"))
                        // Mentions missing a nickname or userId stay as typed in the text but are
                        // still listed in atUserList below with empty fields.
                        if (nickName.isBlank() || userId.isBlank()) return@fold acc
                        // 将 @昵称 替换为占位符
                        acc.replace("@$nickName", "{@userId:$userId}")
                    }

            val res =
                runCatching {
                    val body = JsonBuilder(8)
                    RequestParams.param(body, "workId", workId)
                    RequestParams.param(body, "content", parsedText)
                    if (replyTo != null) {
                        RequestParams.param(body, "commentId", replyTo.commentId)
                        RequestParams.param(body, "replyToUserId", replyTo.replyToUserId)
                        RequestParams.param(body, "replyToNickName", replyTo.replyToNickName)
                        RequestParams.param(body, "isLike", false)
                    }
                    if (mentions.isNotEmpty()) {
                        val atList =
                            mentions.map { item ->
                                val user = JsonBuilder(8)
                                RequestParams.param(user, "userId", JsonUtils.stringOrDefault("", JsonUtils.getElement(item, "userId")))
                                RequestParams.param(user, "nickName", JsonUtils.stringOrDefault("", JsonUtils.getElement(item, "nickName")))
                                RequestParams.param(user, "avatar", JsonUtils.stringOrDefault("", JsonUtils.getElement(item, "avatar")))
                                user.build()
                            }
                        // Mentions and images are sent as JSON array strings, not as nested arrays
                        // in the body.
                        RequestParams.param(body, "atUserList", JsonArray(atList).toString())
                    }
                    if (images.isNotEmpty()) {
                        val imgList =
                            images.map { url ->
                                val image = JsonBuilder(8)
                                RequestParams.param(image, "url", url)
                                RequestParams.param(image, "type", 0)
                                image.build()
                            }
                        // 传递字符串形式
                        RequestParams.param(body, "imageList", JsonArray(imgList).toString())
                    }
                    RequestType.CLAIM.submitPlain(body.build())
                }
            if (res.isSuccess) {
                viewModel.emitString(if (replyTo != null) "回复成功" else "发送成功")
                onDone()
                viewModel.requestWork(workId, force = true)
                // The page load is not awaited, so invoke can return and clear sending before it
                // finishes.
                if (replyTo != null) {
                    val commentId = replyTo.commentId
                    viewModel.viewModelScope.launch {
                        loadCommentPage(commentId, viewModel)
                    }
                }
            } else {
                viewModel.emitString(res.exceptionOrNull()?.message ?: "发送失败")
            }
        } finally {
            viewModel.sending.value = false
        }
    }
}
