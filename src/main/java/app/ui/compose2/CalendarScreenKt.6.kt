package app.ui.compose2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bumptech.glide.c_2
import common.stringOrDefault
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import theme.colorCheckInIcon
import theme.colorCheckOut
import theme.colorCheckOutBg
import theme.colorRecordDot
import theme.colorShadow
import theme.colorTextPrimary
import theme.colorTimePill
import theme.colorTimePillBg
import util.getField
import util.orEmpty
import widgets.LoadIcon
import widgets.withImages

val colorWeekend = Color(4293239876L)
val colorPrimary = Color(4278481639L)
val colorAccent = Color(4287404047L)
val colorInfo = Color(4280963082L)
val colorDai = Color(4292016787L)
val colorJi = Color(4280539304L)
val colorDivider = Color(4291020485L)
const val DAYS_IN_WEEK = 7

/**
 * One timeline row: icon bubble, time, remark, labels, optional images, optional amount, and
 * edit/delete actions. dense shrinks sizes and shows the date together with the time.
 */
@Composable
fun RecordCard(
    r: JsonObject,
    dense: Boolean,
    onEdit: (JsonObject) -> Unit,
    onDelete: (JsonObject) -> Unit,
) {
    val rt = recordTypeKey(r)
    val iconSize = if (dense) 34f else 38f

    Row(
        Modifier.fillMaxWidth().padding(vertical = if (dense) 8f.dp else 10f.dp),
        verticalAlignment = Alignment.Top
    ) {
        Box(
            Modifier.padding(top = if (dense) 2f.dp else 4f.dp).size(iconSize.dp)
                .shadow(2f.dp, CircleShape, ambientColor = colorShadow, spotColor = colorShadow)
                .clip(CircleShape).background(Color.White).border(2f.dp, colorCheckInIcon, CircleShape),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = getRecordIcon(r),
                fontSize = if (dense) 15f.sp else 17f.sp,
            )
        }

        Spacer(Modifier.width(6f.dp))

        Column(Modifier.weight(1f).padding(start = 4f.dp)) {
            // 时间
            Row(verticalAlignment = Alignment.CenterVertically) {
                Box(
                    Modifier.size(6f.dp).clip(CircleShape)
                        .background(if (rt == 4) colorCheckOut else colorRecordDot)
                )
                Spacer(Modifier.width(4f.dp))
                var timeStr = orEmpty("", getField(r, "recordTime"))
                // Strings shorter than 16 characters are shown unchanged; the guard keeps
                // substring(11, 16) in range. Dense mode keeps characters 0–15, the date through
                // the minutes. Otherwise only characters 11–15 are kept, the hour and minutes
                // part.
                if (timeStr.length >= 16) {
                    timeStr = if (dense) timeStr.take(16) else timeStr.substring(11, 16)
                }
                Text(
                    text = timeStr,
                    fontSize = if (dense) 11f.sp else 12f.sp,
                    color = colorPrimary,
                    fontWeight = FontWeight.g,
                    letterSpacing = 0.2f.sp
                )
            }

            // 事件描述
            Text(
                text = getRemarkText(r),
                fontSize = if (dense) 14f.sp else 15f.sp,
                color = colorTextPrimary,
                fontWeight = FontWeight.h,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )

            Spacer(Modifier.height(3f.dp))

            // 标签行（宠物 + 分类）
            Row(horizontalArrangement = Arrangement.spacedBy(6f.dp), verticalAlignment = Alignment.CenterVertically) {
                val petName = stringOrDefault(r, "petName", "")
                // The pet label is skipped when the name is blank, so records without a pet show
                // only the category label.
                if (petName.isNotBlank()) showPetLabel(
                    petName, orEmpty("", getField(r, "petAvatar"))
                )
                showLabel(getCategoryLabel(r))
            }

            // 图片显示
            // "images" is either a JSON array or a string holding one
            val images = remember(r) {
                val imagesElement = r["images"]
                var urls: List<String> = emptyList()
                if (imagesElement != null) {
                    urls = runCatching {
                        when (imagesElement) {
                            is JsonArray -> parseImageUrls(imagesElement)
                            is JsonPrimitive -> {
                                val raw = imagesElement.contentOrNull ?: ""
                                if (raw.isNotBlank()) {
                                    val parsed = Json.parseToJsonElement(raw)
                                    if (parsed is JsonArray) parseImageUrls(parsed) else emptyList()
                                } else {
                                    emptyList()
                                }
                            }
                            else -> emptyList()
                        }
                    }.getOrDefault(emptyList())
                }
                urls
            }
            if (images.isNotEmpty()) {
                Spacer(Modifier.height(6f.dp))
                Row(horizontalArrangement = Arrangement.spacedBy(4f.dp)) {
                    images.forEachIndexed { idx, imgUrl ->
                        val imgSize = if (dense) 48f else 56f
                        LoadIcon(
                            ref = imgUrl,
                            Modifier.size(imgSize.dp).clip(RoundedCornerShape(6f.dp))
                                .withImages(images, idx),
                        )
                    }
                }
            }
        }

        // The amount is shown only for record type 2 with a non-blank amount field.
        if (rt == 2) {
            val amount = orEmpty("", getField(r, "amount"))
            if (amount.isNotBlank()) {
                Spacer(Modifier.width(8.dp))
                Text(
                    text = "¥$amount",
                    fontSize = 14.sp,
                    fontWeight = FontWeight.j,
                    color = colorTextPrimary,
                    modifier = Modifier.padding(top = 4.dp)
                )
            }
        }

        // 操作按钮
        if (getRecordId(r) > 0) {
            Row(
                Modifier.padding(top = 2f.dp),
                horizontalArrangement = Arrangement.spacedBy(6f.dp)
            ) {
                // Each button gets its own remembered interaction source so it stays the same
                // across recompositions. indication = null turns off the press ripple.
                val editInteractionSource = remember { MutableInteractionSource() }
                Box(
                    Modifier.size(28.dp).clip(RoundedCornerShape(8.dp)).background(colorTimePillBg)
                        .clickable(
                            interactionSource = editInteractionSource,
                            indication = null
                        ) { onEdit(r) },
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        painter = c_2.i0("fas fa-pen"), contentDescription = "编辑", modifier = Modifier.size(12.dp), tint = colorTimePill
                    )
                }
                val deleteInteractionSource = remember { MutableInteractionSource() }
                Box(
                    Modifier.size(28.dp).clip(RoundedCornerShape(8.dp)).background(colorCheckOutBg)
                        .clickable(
                            interactionSource = deleteInteractionSource,
                            indication = null
                        ) { onDelete(r) },
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        painter = c_2.i0("fas fa-trash"), contentDescription = "删除", modifier = Modifier.size(12.dp), tint = colorCheckOut
                    )
                }
            }
        }
    }
}

/**
 * Stacks a RecordCard for each record on top of a vertical line. An empty list draws only the
 * line.
 */
@Composable
fun RecordList(
    records: List<JsonObject>,
    dense: Boolean,
    onEdit: (JsonObject) -> Unit,
    onDelete: (JsonObject) -> Unit,
) {
    Box(Modifier.fillMaxWidth()) {
        // vertical timeline line behind the cards
        Box(
            Modifier.padding(start = 18.dp, top = 8f.dp, bottom = 8f.dp).width(2.dp).fillMaxHeight()
                .background(colorWeekend)
        )
        Column(Modifier.fillMaxWidth()) {
            records.forEach { r ->
                RecordCard(r, dense, onEdit, onDelete)
            }
        }
    }
}
