/*
 * Draws the header of a post-detail list item as a padded column: a bold title, a description with
 * tappable mentions, a horizontal row of topics, then a line with the time and IP address,
 * followed by a divider. Each text block is skipped when its value is blank, and each adds its 6
 * dp gap only when it is drawn. Taps are not handled here but passed to onUserClick, and the
 * upload link only sets uploadState for the caller to act on.
 */
package app.comment

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AccentColor
import app.ui.theme.DividerColor
import app.ui.theme.TextPrimary
import app.ui.theme.TextSecondary
import util.JsonUtils
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import app.ui.compose.formatTime
import app.cart.LambdaDispatcher

/**
 * Header for a post-detail list item. Every field is read from item, which may be null, so missing
 * fields render as empty text. onUserClick takes a mentioned user's id, or a topic of the work (a JsonObject).
 */
class PostDetailHeader(
    private val item: JsonObject?,
    private val onUserClick: (Any?) -> Unit,
    private val itemType: Int,
    private val uploadState: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The padding applies only inside this column, and the divider is drawn after it, so the
        // divider spans the item's full width.
        Column(modifier = Modifier.padding(horizontal = 14.dp, vertical = 10.dp)) {
            // 标题
            val title = JsonUtils.stringOrDefault("", JsonUtils.getString(item, "title"))
            // Blank covers both an empty value and one made only of spaces, so neither case draws
            // the title or its gap.
            if (!title.isBlank()) {
                Text(text = title, color = TextPrimary, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                Spacer(Modifier.height(6.dp))
            }

            // 描述内容，@ 的用户可点击
            val desc = JsonUtils.stringOrDefault("", JsonUtils.getString(item, "description"))
            if (!desc.isBlank()) {
                // Builds the annotated text from the description and the raw atUserList value;
                // that value is null when item is null or the key is absent.
                val annotated = com.bumptech.glide.d_2.p0(desc, item?.get("atUserList"))
                // A tap looks up annotations at exactly the tapped character offset and sends the
                // first one's item to onUserClick; a tap on plain text finds no annotation and
                // does nothing.
                ClickableText(
                    text = annotated,
                    style = TextStyle(color = TextPrimary, fontSize = 14.sp),
                    onClick = { offset ->
                        annotated.getStringAnnotations(offset, offset).firstOrNull()?.let { onUserClick(it.item) }
                    }
                )
                Spacer(Modifier.height(6.dp))
            }

            // 话题列表
            val topics = item?.get("hotTopicList") as? JsonArray
            // The safe cast gives null when hotTopicList is missing or is not a JSON array, and an
            // empty array also skips the row and its gap.
            if (topics != null && topics.isNotEmpty()) {
                // Each topic is its #topicTitle (LambdaDispatcher 4's rows, ScreenContentLambda 1); a tap hands the topic on.
                LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp), content = LambdaDispatcher(4, topics, onUserClick) as LazyListScope.() -> Unit)
                Spacer(Modifier.height(6.dp))
            }

            // 发布时间和 IP 地址
            Row(verticalAlignment = Alignment.CenterVertically) {
                // createTime is read as a string before formatting, so a missing value reaches
                // formatTime as an empty string.
                Text(
                    text = formatTime(
                        JsonUtils.stringOrDefault(
                            "",
                            JsonUtils.getString(item, "createTime")
                        )
                    ),
                    color = TextSecondary,
                    fontSize = 11.sp
                )
                Spacer(Modifier.width(8.dp))

                // 地址文本
                Text(
                    text = JsonUtils.stringOrDefault("", JsonUtils.getString(item, "ipAddress")),
                    color = TextSecondary,
                    fontSize = 11.sp
                )

                // 上传寻宠线索入口
                if (itemType == 3) {
                    // Only itemType 3 shows this link. Tapping it just sets uploadState to true
                    // and leaves the response to whoever reads that state.
                    Spacer(Modifier.width(12.dp))
                    Text(
                        text = "上传寻宠线索",
                        modifier = Modifier.clickable { uploadState.value = true },
                        color = AccentColor,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            }
        }

        // 底部分隔线
        HorizontalDivider(
            thickness = 0.5.dp,
            color = DividerColor
        )
    }
}
