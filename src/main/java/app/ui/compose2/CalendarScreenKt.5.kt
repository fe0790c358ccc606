package app.ui.compose2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.ui.components.LoadIcon
import app.ui.dialog.DateTimePickerDialog
import app.ui.theme.ColorPalette

import com.bumptech.glide.c_2

import app.json.JsonObject
import util.JsonUtils
import util.JsonUtils.orDefault

private val colorHint = Color(0xFF9CA3AF)

private val colorIcon = Color(0xFF0F9D73)

private val colorDivider = Color(0xFFF3F4F6)

@Composable
fun TabRow(selectedTab: Int, onTabSelected: (Int) -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth()
            .clip(RoundedCornerShape(30)).background(ColorPalette.rounded0800)
            .padding(4.dp)
    ) {
        // Tabs report fixed indices 0 and 1. Any other `selectedTab` value leaves both tabs
        // unselected.
        TabItem(modifier = Modifier.weight(1f), label = "当天记录", icon = c_2.i0("fas fa-calendar-alt"), selected = selectedTab == 0, onClick = { onTabSelected(0) })
        TabItem(modifier = Modifier.weight(1f), label = "时光轴", icon = c_2.i0("fas fa-stream"), selected = selectedTab == 1, onClick = { onTabSelected(1) })
    }
    // This spacer is emitted into the caller's layout after the row. It adds a 16 dp gap only when
    // the caller stacks children vertically.
    Spacer(Modifier.height(16.dp))
}

@Composable
fun ShowEmptyInfo(text: String, iconUrl: String) {
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(20))
            .background(colorDivider)
            .padding(start = 3.dp, top = 1.dp, end = 8.dp, bottom = 1.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A blank URL, including one made only of whitespace, falls back to the paw placeholder at
        // the same 14 dp size.
        if (iconUrl.isNotBlank()) {
            LoadIcon(
                iconUrl = iconUrl,
                modifier = Modifier
                    .size(14.dp)
                    .clip(CircleShape)
            )
        } else {
            Box(modifier = Modifier.size(14.dp).clip(CircleShape).background(ColorPalette.rounded0700),
                contentAlignment = Alignment.Center
            ) {
                Text("🐾", fontSize = 9.sp)
            }
        }
        Spacer(modifier = Modifier.width(3.dp))
        Text(
            text = text,
            fontSize = 10.5.sp,
            color = colorHint,
            fontWeight = FontWeight.SemiBold,
            maxLines = 1
        )
    }
}

@Composable
fun TabItem(modifier: Modifier, label: String, icon: Painter, selected: Boolean, onClick: () -> Unit) {
    Row(
        modifier = modifier
            .shadow(
                if (selected) 4.dp else 0.dp,
                RoundedCornerShape(30.dp),
                ambientColor = ColorPalette.shadow,
                spotColor = ColorPalette.shadow
            )
            .clip(RoundedCornerShape(30.dp))
            .background(if (selected) Color.White else Color.Transparent)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick
            )
            .padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        Icon(
            icon,
            contentDescription = null,
            modifier = Modifier.size(14.dp),
            tint = if (selected) ColorPalette.accent else ColorPalette.inactive
        )
        Spacer(Modifier.width(4.dp))
        Text(
            text = label,
            color = if (selected) ColorPalette.accent else ColorPalette.inactive,
            fontSize = 13.sp,
            fontWeight = FontWeight.SemiBold
        )
    }
}

@Composable
fun IconLabelRow(iconClass: String, text: String) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(top = 24.dp, bottom = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            painter = c_2.i0(iconClass),
            contentDescription = null,
            modifier = Modifier.size(28.dp),
            tint = colorIcon
        )
        Spacer(Modifier.height(10.dp))
        Text(
            text,
            fontSize = 14.sp,
            color = ColorPalette.subtitle,
            fontWeight = FontWeight.Medium
        )
    }
}

@Composable
fun RecordEditor(record: JsonObject, onDismiss: () -> Unit, onSave: (String, String, String) -> Unit) {
    val recordType = recordTypeKey(record)
    // `take(16)` keeps at most the first 16 characters, so a longer stored time is cut and a
    // shorter one is kept whole. A missing key becomes an empty string, which the time button then
    // shows as blank.
    var recordTime by remember { mutableStateOf(JsonUtils.getValue(record, "recordTime").orDefault("").take(16)) }
    var amount by remember { mutableStateOf(JsonUtils.getValue(record, "amount").orDefault("")) }
    var remark by remember { mutableStateOf(JsonUtils.getValue(record, "remark").orDefault("")) }
    var showDateTimePicker by remember { mutableStateOf(false) }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = { onSave(recordTime, amount, remark) }) {
                Text("保存")
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text("取消")
            }
        },
        title = {
            Row(
                modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically
            ) {
                Text("✏️ ", fontSize = 20.sp)
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = "编辑记录", fontSize = 18.sp, fontWeight = FontWeight.Medium, color = ColorPalette.inactive
                )
            }
        },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                TextButton(onClick = { showDateTimePicker = true }) {
                    Text(recordTime)
                }
                // When the type key is 0, the amount field is hidden, but `onSave` still receives
                // the amount that was loaded.
                if (recordType != 0) {
                    OutlinedTextField(
                        value = amount,
                        onValueChange = { amount = it },
                        modifier = Modifier.fillMaxWidth()
                    )
                }
                OutlinedTextField(
                    value = remark,
                    onValueChange = { remark = it },
                    modifier = Modifier.fillMaxWidth()
                )
            }
        },
        containerColor = Color.White
    )
    // The picker is composed after the `AlertDialog` so it opens on top of it. Dismissing the
    // picker keeps the previous time, and only confirming replaces it.
    if (showDateTimePicker) {
        DateTimePickerDialog(
            null,
            initialDateTime = recordTime,
            onDismiss = {
                showDateTimePicker = false
            },
            onConfirm = {
                showDateTimePicker = false
                recordTime = it
            },
        )
    }
}
