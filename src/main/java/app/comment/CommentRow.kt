package app.comment

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.serialization.json.JsonObject
import util.JsonUtils

/**
 * One comment or reply of a comment list (`d_2.j`): the comment row, [CommentItemContent] (avatar and
 * nickname open the author ([onUserClick] with the author's id), the text with its mentions, up to 3 of its pictures,
 * its time; a long press its menu: 回复 [onReply], 举报 the page's menu ([onLongPress] with its id and its author's), 删除
 * for its author, or any while [isOwner] (the viewer owns the page's article or post), once confirmed [onDelete] with its id,
 * else [onLongPress] with its id and no author); under it 赞 likes it ([onLike]) and a comment's reply count loads its replies ([onReplies]).
 * [likeState] (liked, count), once the page holds one, wins over the comment's own isLike and likeCount.
 */
@Composable
internal fun CommentRow(
    comment: JsonObject,
    isMine: Boolean,
    likeState: Pair<*, *>?,
    isReply: Boolean,
    onUserClick: (String) -> Any?,
    onReply: () -> Any?,
    onLike: () -> Any?,
    onLongPress: (String, String) -> Any?,
    onReplies: (String) -> Any?,
    isOwner: Boolean,
    onDelete: ((Any?) -> Any?)? = null,
) {
    val commentId = JsonUtils.stringOrDefault("", JsonUtils.getElement(comment, "commentId"))
    val userId = JsonUtils.stringOrDefault("", JsonUtils.getElement(comment, "userId"))
    val liked = likeState?.first as? Boolean ?: (JsonUtils.stringOrDefault("false", JsonUtils.getElement(comment, "isLike")) == "true")
    val likeCount = (likeState?.second as? Number)?.toInt() ?: JsonUtils.toInt(JsonUtils.getElement(comment, "likeCount"), 0)
    val replyCount = JsonUtils.toInt(JsonUtils.getElement(comment, "replyCount"), 0)
    CommentItemContent(listOf(comment), isOwner, { onUserClick(JsonUtils.stringOrDefault("", JsonUtils.getElement(it, "userId"))) },
        { _, action -> if (action == 0) onReply() else onLongPress(commentId, userId) },
        { onDelete?.invoke(commentId) ?: onLongPress(commentId, "") }).invoke(OwnRow, 0)
    Row(Modifier.fillMaxWidth().padding(start = 44.dp), verticalAlignment = Alignment.CenterVertically) {
        if (!isReply && replyCount > 0) {
            Text("💬 $replyCount", Modifier.clickable { onReplies(commentId) }, color = Color(0xFF888888), fontSize = 12.sp)
        }
        Spacer(Modifier.weight(1f))
        Text((if (liked) "已赞 " else "赞 ") + likeCount, Modifier.clickable { onLike() },
            color = if (liked) Color(0xFFFF5A5F) else Color(0xFF888888), fontSize = 12.sp)
    }
}

/** The item scope of a row drawn on its own: CommentItemContent reads none of it. */
private object OwnRow : LazyItemScope {
    override fun Modifier.fillParentMaxSize(fraction: Float) = this
    override fun Modifier.fillParentMaxWidth(fraction: Float) = this
    override fun Modifier.fillParentMaxHeight(fraction: Float) = this
}
