/*
 * Sends a comment or a reply on a work. It rewrites @mentions into user id placeholders, builds a
 * request body with optional reply, mention and image fields, and submits it. A failure is
 * reported through emitString and ends the call. On success, a toast message is emitted, onSuccess
 * runs, and then submitWork is called for the same workId.
 */
package app.article

import app.api.RequestType
import app.comment.CommentReplyTarget
import app.composeui.BreedSearchRequest
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import util.JsonUtils.get
import util.JsonUtils.stringOr as optStringOrJsonNull

internal suspend fun PublishViewModel.sendComment(
    content: String,
    imageUrls: List<String>,
    atUsers: List<JsonObject>,
    workId: String,
    replyToComment: CommentReplyTarget?,
    onSuccess: () -> Unit
) {
    // A comment with only images is accepted. Only empty text with no images is rejected.
    if (content.isBlank() && imageUrls.isEmpty()) {
        emitString("请输入评论")
        return
    }

    // Replace each "@nickName" mention with its user id placeholder.
    var finalContent = content.trim()
    // Mentions are replaced longest nickname first across the whole text. Users with a blank nickname or id
    // keep their "@name" text as typed.
    atUsers.sortedByDescending { optStringOrJsonNull("", get(it, "nickName")).length }.forEach { user ->
        val nickName = optStringOrJsonNull("", get(user, "nickName"))
        val userId = optStringOrJsonNull("", get(user, "userId"))
        if (nickName.isNotBlank() && userId.isNotBlank()) {
            // Going longest first keeps a short nickname from cutting into a longer one: with
            // "Ann" and "Anna", "@Anna" becomes Anna's placeholder before "@Ann" is replaced.
            finalContent =
                finalContent.replace("@$nickName", "{@userId:$userId}")
        }
    }

    try {
        val builder =
            BreedSearchRequest(2).apply {
                putString("workId", workId)
                putString("content", finalContent)
                // The reply fields, and isLike false with them, are sent only when replying to a
                // comment.
                replyToComment?.let { reply ->
                    putString("commentId", reply.commentId)
                    putString("replyToUserId", reply.replyToUserId)
                    putString("replyToNickName", reply.replyToNickName)
                    putBoolean("isLike", false)
                }
                if (atUsers.isNotEmpty()) {
                    val atList =
                        JsonArray(
                            atUsers.map { user ->
                                BreedSearchRequest(2)
                                    .apply {
                                        // Every mentioned user is listed here, including users
                                        // whose blank nickname or id kept their @text unchanged
                                        // above.
                                        putString("userId", optStringOrJsonNull("", get(user, "userId")))
                                        putString("nickName", optStringOrJsonNull("", get(user, "nickName")))
                                        putString("avatar", optStringOrJsonNull("", get(user, "avatar")))
                                    }.build()
                            }
                        )
                    // The mention and image lists are sent as JSON text inside string fields, not
                    // as nested arrays.
                    putString("atUserList", atList.toString())
                }
                if (imageUrls.isNotEmpty()) {
                    val list =
                        JsonArray(
                            imageUrls.map { url ->
                                BreedSearchRequest(2)
                                    .apply {
                                        putString("url", url)
                                        // Every image is sent with type 0.
                                        putNumber("type", 0)
                                    }.build()
                            }
                        )
                    putString("imageList", list.toString())
                }
            }

        RequestType.CLAIM.submitPlain(builder.build())
    } catch (th: Throwable) {
        emitString(th.message ?: "发送失败")
        return
    }

    val toastMsg = if (replyToComment != null) "回复成功" else "发送成功"
    emitString(toastMsg)
    onSuccess.invoke()
    // This point is reached only after a successful submit, because both the validation check and
    // the error handler return earlier.
    submitWork(workId, true)
}
