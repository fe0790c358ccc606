/*
 * Draws one row of the comment list: the comment at the given index, then either its loaded
 * replies indented beneath it or a tappable prompt to expand them, then a thin divider. Each row
 * reads the shared comment list, the replies map keyed by comment id and the like map, so the row
 * recomposes when those states change. The callbacks for each card are built with remember, so
 * they are reused across recompositions until their keys change.
 */
package app.article

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.actions.ReplyWriter
import app.common.LikeResetProvider
import app.comment.SetIdsAndShowAction
import app.comment.clickable
import app.util.CommonUtils
import app.pet.ActionRunner
import app.theme.ColorPalette
import app.util.JsonUtils
import com.bumptech.glide.d_2
import kotlinx.serialization.json.JsonObject

internal class CommentItemRenderer(
    private val commentsState: MutableState<Any?>,
    private val repliesState: MutableState<Any?>,
    private val currentUserId: String,
    private val onNavigate: (String) -> Unit,
    private val viewModel: PublishViewModel,
    private val isOwner: Boolean,
    private val likeStates: MutableState<Any?>,
    private val replyTargetIdState: MutableState<Any?>,
    private val replyTargetState: MutableState<Any?>,
    private val actionCommentIdState: MutableState<Any?>,
    private val actionParentIdState: MutableState<Any?>,
    private val actionDialogState: MutableState<Any?>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Assumes commentsState holds a List and that index is within it; anything else throws on
        // the cast or the lookup.
        val commentList = commentsState.value as List<*>
        val comment = commentList[index] as JsonObject
        // A missing commentId becomes the empty string, which is then used as the key into the
        // replies and like maps.
        val commentId = JsonUtils.stringOr("", JsonUtils.field(comment, "commentId"))
        // Falls back to 0 when the count can't be read, so the expand prompt stays hidden.
        val replyCount = CommonUtils.intOrNull(comment, "replyCount", "0") ?: 0
        // Null here means the replies for this comment are not loaded. An empty list counts as
        // loaded and shows neither replies nor the prompt.
        @Suppress("UNCHECKED_CAST")
        val replies = (repliesState.value as Map<*, *>)[commentId] as List<JsonObject>?

        Column(modifier = Modifier.padding(horizontal = 14.dp, vertical = 8.dp)) {
            val authorId = JsonUtils.stringOr("", JsonUtils.field(comment, "userId"))
            val isMyComment = authorId == currentUserId
            // Looks up this comment's entry in the like map; a missing entry gives null rather
            // than a default pair.
            val isFollowed = (likeStates.value as Map<*, *>)[commentId] as Pair<*, *>?
            val onAuthorClick = remember(onNavigate) { ReplyWriter(onNavigate, 18) }
            // Keyed on both the id and the object, so a changed comment at this index gets a fresh
            // callback instead of one that holds the old object.
            val onToggle = remember(commentId, comment) {
                LikeResetProvider(commentId, comment, replyTargetIdState, replyTargetState, 2)
            }
            val onLike = remember(viewModel, comment) { CommentItemAction(viewModel, comment, 0) }
            val onReply = remember {
                SetIdsAndShowAction(actionCommentIdState, actionParentIdState, actionDialogState, 3)
            }
            val onDelete = remember(viewModel) { ReplyListAction(viewModel, 1) }

            // The fourth argument is false for a top-level comment and true for the replies below
            // it.
            d_2.j(
                comment,
                isMyComment,
                isFollowed,
                false,
                onAuthorClick,
                onToggle,
                onLike,
                onReply,
                onDelete,
                isOwner = isOwner
            )

            if (replies != null) {
                for (reply in replies) {
                    Box(modifier = Modifier.padding(start = 44.dp, top = 8.dp)) {
                        // Compares the reply's userId, which defaults to the empty string, with
                        // the current user.
                        val replyIsMine = CommonUtils.fieldEquals(reply, "userId", "", currentUserId)
                        val replyIsFollowed = (likeStates.value as Map<*, *>)[
                            JsonUtils.stringOr("", JsonUtils.field(reply, "commentId"))
                        ] as Pair<*, *>?
                        val onReplyAuthorClick = remember(onNavigate) { ReplyWriter(onNavigate, 19) }
                        // Pairs the parent's commentId with the reply object rather than using the
                        // reply's own id.
                        val onReplyToggle = remember(commentId, reply) {
                            LikeResetProvider(commentId, reply, replyTargetIdState, replyTargetState, 3)
                        }
                        val onReplyLike = remember(viewModel, reply) { CommentItemAction(viewModel, reply, 1) }
                        val onReplyReply = remember {
                            SetIdsAndShowAction(actionCommentIdState, actionParentIdState, actionDialogState, 4)
                        }
                        val onReplyDelete = remember(viewModel) { ReplyListAction(viewModel, 0) }

                        d_2.j(
                            reply,
                            replyIsMine,
                            replyIsFollowed,
                            true,
                            onReplyAuthorClick,
                            onReplyToggle,
                            onReplyLike,
                            onReplyReply,
                            onReplyDelete,
                            isOwner = isOwner
                        )
                    }
                }
            } else if (replyCount > 0) {
                // For a count of 3 this reads 展开3条回复. Tapping it runs ActionRunner mode 6 for this
                // comment id.
                val reloadText = "展开${replyCount}条回复"
                Text(
                    text = reloadText,
                    modifier = Modifier
                        .padding(start = 44.dp, top = 4.dp)
                        .clickable(onClick = remember(viewModel, commentId) { ActionRunner(6, viewModel, commentId) }),
                    color = Color(0xFF576B95),
                    fontSize = 12.sp
                )
            }
        }

        // Drawn after the Column, so it spans the full row width without the 14dp horizontal
        // padding.
        HorizontalDivider(thickness = 0.5.dp, color = ColorPalette.divider)
    }
}
