/*
 * Draws one entry of a lazy comment list: the root comment at the given index, then its loaded
 * replies indented beneath it or a tappable label offering to expand them, then a thin full-width
 * divider. All data comes from MutableState<Any?> holders that are cast on every read. The
 * comments list, the reply map keyed by comment id and the user-info map keyed by comment or reply
 * id must already hold those shapes. The root and each reply go to the same d_2.j call, each with
 * an own-author flag, optional user info and six remembered callbacks. The fourth argument is
 * false for the root and true for replies.
 */
package app.comment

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
import app.util.CommonUtils
import kotlinx.serialization.json.JsonObject
import app.theme.ColorPalette
import app.ui.compose.UserIdCallback
import app.util.JsonUtils

/**
 * Unchecked-cast warnings are suppressed because every state holder is typed Any? and is cast to
 * generic types such as List<JsonObject> and Pair<String, String>; a holder of another shape fails
 * with ClassCastException when it is read.
 */
@Suppress("UNCHECKED_CAST")
internal class CommentItemsRenderer(
    val commentsState: MutableState<Any?>,
    val repliesByCommentIdState: MutableState<Any?>,
    val currentUserId: String,
    val onUserClick: (String) -> Unit,
    val actions: WorkDetailViewModel,
    val ownerNickName: String,
    val showDivider: Boolean,
    val userInfoByCommentIdState: MutableState<Any?>,
    val likesState: MutableState<Any?>,
    val repliesState: MutableState<Any?>,
    val expandedState: MutableState<Any?>,
    val loadingState: MutableState<Any?>,
    val errorState: MutableState<Any?>,
    val deleteTargetState: MutableState<Any?>,
) {
    /**
     * Reads commentsState on each composition, so index must lie within the current list; an index
     * past its end throws rather than rendering nothing.
     */
    @Composable
    operator fun invoke(
        lazyItem: LazyItemScope,
        index: Int,
    ) {
        val comment = (
            commentsState.value as List<*>
            )[index] as JsonObject
        val commentId = JsonUtils.stringOrDefault("", JsonUtils.getField(comment, "commentId"))
        // A null result counts as zero, which hides the expand label below.
        val replyCount = CommonUtils.getInt(comment, "replyCount", "0") ?: 0
        // A map with no list under commentId takes the expand branch; a present but empty list
        // still takes the replies branch, so neither replies nor the expand label appear.
        val replies = (
            repliesByCommentIdState.value as Map<*, *>
            )[commentId] as List<JsonObject>?
        Column(modifier = Modifier.padding(horizontal = 14.dp, vertical = 8.dp)) {
            val rootUserId = JsonUtils.stringOrDefault("", JsonUtils.getField(comment, "userId"))
            // True only when the comment author's id equals currentUserId; it fills the same
            // argument slot as isReplyMine does for replies.
            val isRootLiked = rootUserId == currentUserId
            val rootUserInfo = (
                userInfoByCommentIdState.value as Map<*, *>
                )[commentId] as Pair<String, String>?
            val onRootUserClick = remember(onUserClick) { UserIdCallback(onUserClick, 1) }
            val onRootReply = remember(commentId, comment) {
                ReplyClickAction(commentId, comment, likesState, repliesState, 1)
            }
            val onRootDelete = remember(actions, comment) { CommentItemAction(actions, comment, 1) }
            val onRootLike = remember { CommentStateCallback(expandedState, loadingState, errorState, 1) }
            val onRootMention = remember(actions, ownerNickName) { OwnerNickNameCallback(actions, ownerNickName, 1) }
            // Invoking it with a user id string stores the pair (id, "") in deleteTargetState, per
            // UpdateStateLambda branch 1.
            val onRootSelectUser = remember { UpdateStateLambda(deleteTargetState, 1) }
            com.bumptech.glide.d_2.j(
                comment,
                isRootLiked,
                rootUserInfo,
                false,
                onRootUserClick,
                onRootReply,
                onRootDelete,
                onRootLike,
                onRootMention,
                onRootSelectUser,
                showDivider = showDivider,
            )
            if (replies != null) {
                for (reply in replies) {
                    val replyId = JsonUtils.stringOrDefault("", JsonUtils.getField(reply, "commentId"))
                    // Each reply sits in a Box indented 44dp; the remember calls inside the loop
                    // are matched to replies by their order, and the keyed ones rebuild when the
                    // reply object at that position changes.
                    Box(modifier = Modifier.padding(start = 44.dp, top = 8.dp)) {
                        val isReplyMine = CommonUtils.fieldEquals(reply, "userId", "", currentUserId)
                        // Reply user info is looked up by the reply's own id, not by the root
                        // commentId.
                        val replyUserInfo = (
                            userInfoByCommentIdState.value as Map<*, *>
                            )[replyId] as Pair<String, String>?
                        val onReplyUserClick = remember(onUserClick) { UserIdCallback(onUserClick, 2) }
                        // The reply action gets the root comment's commentId together with the
                        // reply's JSON, not the reply's own id.
                        val onReplyReply = remember(commentId, reply) {
                            ReplyClickAction(commentId, reply, likesState, repliesState, 0)
                        }
                        val onReplyDelete = remember(actions, reply) { CommentItemAction(actions, reply, 0) }
                        val onReplyLike = remember {
                            CommentStateCallback(expandedState, loadingState, errorState, 0)
                        }
                        val onReplyMention = remember(actions, ownerNickName) {
                            OwnerNickNameCallback(actions, ownerNickName, 0)
                        }
                        val onReplySelectUser = remember { UpdateStateLambda(deleteTargetState, 0) }
                        com.bumptech.glide.d_2.j(
                            reply,
                            isReplyMine,
                            replyUserInfo,
                            true,
                            onReplyUserClick,
                            onReplyReply,
                            onReplyDelete,
                            onReplyLike,
                            onReplyMention,
                            onReplySelectUser,
                            showDivider = showDivider,
                        )
                    }
                }
            } else if (replyCount > 0) {
                // Reached only when the map has no replies for this comment but replyCount is
                // positive; the label text embeds replyCount, for example 3, and tapping it runs
                // ExpandRepliesAction for this commentId.
                val onExpand = remember(actions, commentId) { ExpandRepliesAction(actions, commentId, 1) }
                Text(
                    text = "\u5c55\u5f00${replyCount}\u6761\u56de\u590d",
                    modifier = Modifier
                        .padding(start = 44.dp, top = 4.dp)
                        .clickable(onClick = onExpand),
                    color = Color(0xFF576B95),
                    fontSize = 12.sp,
                )
            }
        }
        // Drawn outside the padded Column, so it spans the full item width; it is added for every
        // item whatever showDivider holds, since that flag only goes to d_2.j.
        HorizontalDivider(
            thickness = 0.5.dp,
            color = ColorPalette.DividerColor,
        )
    }
}
