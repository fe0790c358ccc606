package app.comment

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose.Avatar
import kotlinx.serialization.json.JsonObject
import util.JsonUtils

/**
 * One comment or reply of a comment list (`d_2.j`): avatar and nickname open the author ([onUserClick] with
 * the author's id), a tap or 回复 answers it ([onReply]), a long press hands its id and its author's id to the
 * page's menu ([onLongPress]), 赞 likes it ([onLike]); a comment's reply count loads its replies ([onReplies]).
 * [likeState] (liked, count), once the page holds one, wins over the comment's own isLike and likeCount.
 * [isMine] with [isOwner] (the viewer owns the page's article) marks the comment as the author's; [onDelete], where
 * given, is the author's 删除 of the row, and [showDivider] draws a line under it.
 */
@OptIn(ExperimentalFoundationApi::class)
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
    showDivider: Boolean = false,
) {
    val commentId = JsonUtils.stringOrDefault("", JsonUtils.getElement(comment, "commentId"))
    val userId = JsonUtils.stringOrDefault("", JsonUtils.getElement(comment, "userId"))
    val liked = likeState?.first as? Boolean ?: (JsonUtils.stringOrDefault("false", JsonUtils.getElement(comment, "isLike")) == "true")
    val likeCount = (likeState?.second as? Number)?.toInt() ?: JsonUtils.toInt(JsonUtils.getElement(comment, "likeCount"), 0)
    val replyCount = JsonUtils.toInt(JsonUtils.getElement(comment, "replyCount"), 0)
    // the row's tap and long press, on its text too: else the name's touch target (48dp high) takes a press on the text's first line
    val press = Modifier.combinedClickable(onLongClick = { onLongPress(commentId, userId) }, onClick = { onReply() })
    Row(Modifier.fillMaxWidth().then(press)) {
        Avatar(JsonUtils.stringOrDefault("", JsonUtils.getElement(comment, "avatar")), if (isReply) 28 else 36, Modifier.clickable { onUserClick(userId) })
        Spacer(Modifier.width(8.dp))
        Column(Modifier.weight(1f)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(JsonUtils.stringOrDefault("用户", JsonUtils.getElement(comment, "nickName")), Modifier.clickable { onUserClick(userId) },
                    color = Color(0xFF666666), fontSize = 13.sp)
                if (isMine && isOwner) Text("作者", Modifier.padding(start = 4.dp), color = Color(0xFFFF8A3D), fontSize = 11.sp)
            }
            Text(JsonUtils.stringOrDefault("", JsonUtils.getElement(comment, "content")), press.padding(vertical = 2.dp), fontSize = 15.sp)
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(JsonUtils.stringOrDefault("", JsonUtils.getElement(comment, "createTime")), color = Color(0xFFB2B2B2), fontSize = 11.sp)
                Text("回复", Modifier.padding(start = 12.dp).clickable { onReply() }, color = Color(0xFF888888), fontSize = 12.sp)
                if (!isReply && replyCount > 0) {
                    Text("💬 $replyCount", Modifier.padding(start = 12.dp).clickable { onReplies(commentId) }, color = Color(0xFF888888), fontSize = 12.sp)
                }
                if (isMine && onDelete != null) {
                    Text("删除", Modifier.padding(start = 12.dp).clickable { onDelete(commentId) }, color = Color(0xFF888888), fontSize = 12.sp)
                }
                Spacer(Modifier.weight(1f))
                Text((if (liked) "已赞 " else "赞 ") + likeCount, Modifier.clickable { onLike() },
                    color = if (liked) Color(0xFFFF5A5F) else Color(0xFF888888), fontSize = 12.sp)
            }
        }
    }
    if (showDivider) HorizontalDivider(thickness = 0.5.dp)
}
