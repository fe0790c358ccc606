/*
 * Renders one entry of a lazy list as a card whose style depends on kind. Kind 0 draws an
 * applicant card with avatar, nickname, contact, conditions, application time and up to four
 * environment photos; any other kind draws a work cover with an unread dot. Both cards pass the
 * whole item JSON to onAction when tapped: the applicant card through its confirm button, the work
 * card only when the item has a workId. Items are read by index from the list given at
 * construction.
 */
package app.adoption

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose.Avatar
import app.ui.compose.LoadIcon
import app.ui.compose.ContentSection
import app.ui.compose.previewOnClick as imagePreview
import app.util.CommonUtils
import app.data.JsonFlags
import util.JsonUtils
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

// 领养列表项渲染组件
// 包含领养申请项 (kind=0) 和作品提醒项 (其他 kind) 两种卡片样式

class AdoptionItemContent(
    private val kind: Int,
    private val items: List<JsonObject>,
    private val onAction: (JsonObject) -> Unit
) {
    /**
     * As an extension on LazyItemScope it is called from inside a lazy list item block, once per
     * visible index.
     */
    @Composable
    fun LazyItemScope.Render(index: Int) {
        // index must lie in 0 until items.size, otherwise this lookup throws before anything is
        // drawn.
        val item = items[index]

        // kind is fixed for the instance, so every item rendered by one instance gets the same
        // card style.
        when {
            // 领养申请项 (kind=0)
            kind == 0 -> {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(10.dp))
                        .background(Color(0xFFFFFCF5))
                        .padding(12.dp)
                ) {
                    // 申请人信息行
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // 申请人头像
                        Avatar(
                            key = JsonUtils.asString("", JsonUtils.get(item, "applicantAvatar")),
                            sizePx = 40
                        )
                        Spacer(modifier = Modifier.width(10.dp))
                        // weight(1f) lets the name column take the remaining width, which pushes
                        // the confirm button to the end of the row.
                        Column(modifier = Modifier.weight(1f)) {
                            // 申请人昵称
                            Text(
                                text = JsonUtils.asString("未知用户", JsonUtils.get(item, "applicantNickName")),
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Medium,
                                color = Color(0xFF3E2A1F)
                            )
                            // 联系方式
                            Text(
                                text = JsonUtils.asString("", JsonUtils.get(item, "contactWay")),
                                fontSize = 11.sp,
                                color = Color(0xFF8A7566)
                            )
                        }
                        // 确认领养人按钮
                        Box(
                            modifier = Modifier
                                .clip(RoundedCornerShape(14.dp))
                                .background(Color(0xFFE86A3F))
                                .clickable {
                                    // The whole item object is handed over, not a single id, so
                                    // the caller picks whatever fields it needs.
                                    onAction(item)
                                }
                                .padding(horizontal = 12.dp, vertical = 6.dp)
                        ) {
                            Text(
                                text = "确认领养人",
                                fontSize = 11.sp,
                                color = Color.White
                            )
                        }
                    }

                    Spacer(modifier = Modifier.height(6.dp))

                    // 养宠条件与申请时间
                    Row {
                        Text(
                            text = getStringOr(item, "experience", "未填写", "养宠条件 "),
                            modifier = Modifier.weight(1f),
                            fontSize = 11.sp,
                            color = Color(0xFF8B5A3A)
                        )
                        // The time string is shown exactly as stored, with no formatting; a
                        // missing field shows as an empty text.
                        Text(
                            text = JsonUtils.asString("", JsonUtils.get(item, "applicationTime")),
                            fontSize = 10.sp,
                            color = Color(0xFFA09080)
                        )
                    }

                    // 环境照片展示：可为 JSON 数组，或内容为 JSON 数组的字符串
                    val images = JsonUtils.get(item, "environmentImages")
                    // Stays empty when the field is missing, is JSON null, is neither an array nor
                    // a primitive, or holds a string that is blank, fails to parse, or parses to a
                    // non-array.
                    var imageList: List<String> = emptyList()
                    if (images != null && images !is JsonNull) {
                        if (images is JsonArray) {
                            imageList = CommonUtils.toStringList(images)
                        } else if (images is JsonPrimitive) {
                            // Example: the string ["a.jpg","b.jpg"] parses to an array and yields
                            // two URLs, while the text abc throws inside runCatching and falls
                            // back to an empty list.
                            val text = images.content.trim()
                            if (text.isNotBlank()) {
                                imageList = runCatching {
                                    val parsed = Json.parseToJsonElement(text)
                                    if (parsed is JsonArray) CommonUtils.toStringList(parsed) else emptyList()
                                }.getOrDefault(emptyList())
                            }
                        }
                    }
                    // The spacer is added only together with the photos, so a card without images
                    // has no extra gap at the bottom.
                    if (imageList.isNotEmpty()) {
                        Spacer(modifier = Modifier.height(8.dp))
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(6.dp)
                        ) {
                            // Only the first four thumbnails are drawn, but the preview gets the
                            // full list plus the tapped position. With six photos, thumbnails 0 to
                            // 3 appear and the preview can still page through all six.
                            imageList.take(4).forEachIndexed { i, url ->
                                LoadIcon(
                                    key = url,
                                    modifier = Modifier
                                        .size(60.dp)
                                        .clip(RoundedCornerShape(6.dp))
                                        .imagePreview(imageList, i)
                                )
                            }
                        }
                    }
                }
            }

            // 作品提醒项
            else -> {
                // 检测是否有"已读"标志
                val isRead = JsonFlags.hasKey(item, "isRead") || JsonFlags.hasKey(item, "readStatus")

                // 获取作品信息
                val workId = JsonUtils.asString("", JsonUtils.get(item, "workId"))
                val workType = JsonUtils.asString("", JsonUtils.get(item, "workType"))
                // The cover comes from the first non-blank of coverImage, workCoverImage,
                // workImage and cover. If coverImage is blank and workCoverImage is x.png, the
                // later keys are never read.
                var workImg = JsonUtils.asString("", JsonUtils.get(item, "coverImage"))
                if (workImg.isBlank()) workImg = JsonUtils.asString("", JsonUtils.get(item, "workCoverImage"))
                if (workImg.isBlank()) workImg = JsonUtils.asString("", JsonUtils.get(item, "workImage"))
                if (workImg.isBlank()) workImg = JsonUtils.asString("", JsonUtils.get(item, "cover"))

                // The outer Box stacks the unread dot over the section so it can be aligned to the
                // top end corner.
                Box {
                    // When workId is blank, null is passed instead of a handler, so onAction is
                    // never called for a work item without an id.
                    ContentSection(
                        onClick = if (workId.isNotBlank()) {
                            { onAction(item) }
                        } else null,
                        content = {
                            Box {
                                LoadIcon(
                                    key = workImg,
                                    modifier = Modifier
                                )
                            }
                        }
                    )

                    // 未读提醒标记（右上角红点）
                    if (!isRead) {
                        // The dot is drawn only when neither the isRead nor the readStatus key
                        // check succeeded; the values of those keys are not inspected here.
                        Box(
                            modifier = Modifier
                                .align(Alignment.TopEnd)
                                .padding(top = 8.dp, end = 8.dp)
                                .size(8.dp)
                                .clip(CircleShape)
                                .background(Color(0xFFFF3B30))
                        )
                    }
                }
            }
        }
    }
}
