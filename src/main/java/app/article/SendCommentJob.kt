package app.article

import app.comment.CommentReplyTarget
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonObject

/** R8's form of a post's comment send (app.chat.ui.ScreenActions kind 6): [sendComment], whose done step is [onSent]. */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
internal fun SendCommentContinuation(
    content: String, images: List<*>, viewModel: PublishViewModel, atUsers: List<*>, workId: String,
    replyTarget: CommentReplyTarget?, onSent: () -> Unit, continuation: Continuation<*>?
): suspend CoroutineScope.() -> Unit =
    { viewModel.sendComment(content, images as List<String>, atUsers as List<JsonObject>, workId, replyTarget, onSent) }
