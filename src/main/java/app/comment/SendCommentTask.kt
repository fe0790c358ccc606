package app.comment

import app.ui.compose.ActionViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonObject

/** The comment a reply answers, as PostActionLambda names it. */
internal typealias ReplyTarget = CommentReplyTarget

/** R8's form of a work's comment send (PostActionLambda kind 0): the [PostCommentAction] of the input's values, whose done step is [onSent]. */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
internal fun SendCommentTask(
    content: String, images: List<*>, viewModel: ActionViewModel, atUsers: List<*>, workId: String?,
    replyTarget: ReplyTarget?, onSent: () -> Any, continuation: Continuation<*>?
): suspend CoroutineScope.() -> Unit =
    { PostCommentAction(content, images as List<String>, viewModel as WorkDetailViewModel, atUsers as List<JsonObject>, workId.orEmpty(), replyTarget) { onSent() }() }
