/*
 * Renders one comment row of a lazy list: avatar, nickname, rich content with mention taps, up to
 * three image thumbnails, and a time line with a reply label. A long press on the row opens a menu
 * dialog. Callers make one instance per list and call invoke for each index. Two remembered flags
 * drive the dialogs: expanded shows the menu, and replyExpanded shows a confirmation dialog whose
 * confirm button gets onUserClick and the comment id. The menu gets both flags, plus adminMode,
 * which is true for the comment's author or for an admin.
 */
package app.comment

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.json.jsonValue
import app.json.orDefault
import app.richtext.MentionClickHandler
import app.util.TextSizes
import app.ui.compose.Avatar as LoadIcon
import app.ui.compose.LoadIcon as LoadImage
import kotlinx.serialization.json.JsonObject

/**
 * The opt-in is required because the row uses combinedClickable to detect a long press.
 */
@OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
class CommentItemContent(
    private val comments: List<JsonObject>,
    private val isAdmin: Boolean,
    private val onReply: (JsonObject) -> Unit,
    private val onItemClick: (JsonObject, Int) -> Unit,
    private val onUserClick: (JsonObject) -> Unit,
) {

    @Composable
    fun invoke(item: LazyItemScope, index: Int) {
        // Indexing throws if index is outside comments, so the caller's item count must equal
        // comments.size.
        val comment = comments[index]
        // A missing commentId or userId becomes an empty string, and both dialogs below receive
        // these values.
        val commentId = orDefault("", jsonValue(comment, "commentId"))
        val authorUserId = orDefault("", jsonValue(comment, "userId"))
        // The stored user id is only read when the comment has an author id
        val isAuthor = authorUserId.isNotBlank() &&
            authorUserId == TextSizes.sp.getString("user_id", "").orEmpty()
        // For example, a non-admin viewing their own comment still gets adminMode true.
        val adminMode = isAuthor || isAdmin

        // Neither flag has a key, so each keeps its value across recompositions of this item and
        // starts false when the item first composes.
        val expanded = remember { mutableStateOf(false) }
        val replyExpanded = remember { mutableStateOf(false) }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp)
                .combinedClickable(onLongClick = { expanded.value = true }, onClick = {}),
        ) {
            // Tapping the avatar passes the whole comment JSON to onReply.
            LoadIcon(
                orDefault("", jsonValue(comment, "avatar")),
                36,
                Modifier.clickable { onReply(comment) },
            )
            Spacer(modifier = Modifier.width(8.dp))
            Column(modifier = Modifier.weight(1f)) {
                // When nickName is missing, the fixed fallback text is shown; tapping the name
                // calls onReply just as the avatar does.
                Text(
                    orDefault("用户", jsonValue(comment, "nickName")),
                    modifier = Modifier.clickable { onReply(comment) },
                    color = Color(0xFF666666),
                    fontSize = TextSizes.fontSize(12),
                )
                Spacer(modifier = Modifier.height(2.dp))
                // The content is keyed on the comment, so it is rebuilt only when a different
                // comment object arrives, not on every recomposition.
                val content = remember(comment) {
                    com.bumptech.glide.d_2.p0(orDefault("", jsonValue(comment, "content")), comment["atUserList"])
                }
                ClickableText(
                    text = content,
                    style = TextStyle(color = Color(0xFF212121), fontSize = TextSizes.fontSize(14)),
                    onClick = remember(content, onReply) { MentionClickHandler(2, content, onReply) },
                )
                // The images are keyed on the comment, like the content, so the list is not
                // rebuilt on each recomposition.
                val images = remember(comment) { com.bumptech.glide.d_2.I0(comment["imageList"]) }
                if (images.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(4.dp))
                    Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                        // At most three thumbnails are shown
                        for (url in images.take(3)) {
                            Box(
                                modifier = Modifier
                                    .size(56.dp)
                                    .clip(RoundedCornerShape(4.dp))
                                    .background(Color(0xFFF5F5F5)),
                            ) {
                                // Crop fills the 56 dp square, and the clip on the parent Box
                                // rounds the corners of the image.
                                LoadImage(url, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
                            }
                        }
                    }
                }
                Spacer(modifier = Modifier.height(4.dp))
                Row {
                    // createTime is shown exactly as stored, with no formatting, and is empty when
                    // the field is missing.
                    Text(
                        orDefault("", jsonValue(comment, "createTime")),
                        color = Color(0xFFB2B2B2),
                        fontSize = TextSizes.fontSize(10),
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    // The reply label has no click handler of its own; replies start from the
                    // avatar or the name.
                    Text("回复", color = Color(0xFFB2B2B2), fontSize = TextSizes.fontSize(10))
                }
            }
        }

        // Dismissing the menu dialog resets expanded, and its confirm button is built on the same
        // flag.
        if (expanded.value) {
            AlertDialog(
                onDismissRequest = { expanded.value = false },
                confirmButton = { StateButtonContent(expanded, 8).invoke() },
                text = {
                    CommentMenuContent(onItemClick, commentId, authorUserId, adminMode, expanded, replyExpanded)
                        .invoke()
                },
            )
        }
        // The confirmation dialog closes by resetting replyExpanded, either on dismiss or through
        // the dismiss button built on that flag.
        if (replyExpanded.value) {
            AlertDialog(
                onDismissRequest = { replyExpanded.value = false },
                confirmButton = { ConfirmButtonContent(1, replyExpanded, onUserClick, commentId).invoke() },
                dismissButton = { StateButtonContent(replyExpanded, 9).invoke() },
                title = { ConfirmDialogTitle() },
                text = { ConfirmDialogText() },
            )
        }
    }
}
