package app.ui.compose2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.Accent
import app.ui.theme.AccentLight
import app.ui.theme.BadgeBackground
import app.ui.theme.BadgeText
import app.ui.theme.DividerColor
import app.ui.theme.IconTint
import app.ui.theme.TextPrimary
import app.util.asInt
import app.util.asString
import app.util.get
import app.util.text.isEmpty
import app.util.text.prefix
import com.bumptech.glide.i0
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

@Composable
fun CareContent(
    viewModel: RecordsViewModel,
    onDateSelect: (String) -> Unit,
    onRecordEdit: (String) -> Unit,
    onRecordDelete: (String) -> Unit,
    onRecordClick: (String, String) -> Unit,
) {
    val year by viewModel.yearFlow.collectAsState()
    val month by viewModel.monthFlow.collectAsState()
    val selectedDate by viewModel.dateLabelFlow.collectAsState()
    val records by viewModel.listFlow.collectAsState()
    val stats by viewModel.statsFlow.collectAsState()
    val petList by viewModel.categoryListFlow.collectAsState()

    // 月份切换
    Row(
        modifier = Modifier.fillMaxWidth().padding(top = 4.dp, bottom = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        FontAwesomeButton("fas fa-chevron-left", onClick = { viewModel.shiftMonth(-1) })
        
        Text(
            "${year}年${month}月",
            color = TextPrimary,
            fontSize = 19.sp,
            fontWeight = FontWeight.Bold,
        )
        FontAwesomeButton("fas fa-chevron-right", onClick = { viewModel.shiftMonth(1) })
    }

    // 月历日期
    val recordDates = records
        .filter { getRecordTypeKey(it) == 4 }
        .map { prefix(10, asString("", get(it, "recordTime"))) }
        .toSet()
    val recordDateSet2 = records
        .filter { getRecordTypeKey(it) != 4 }
        .map { prefix(10, asString("", get(it, "recordTime"))) }
        .toSet()

    MonthGrid(
        year = year,
        month = month,
        selectedDate = selectedDate,
        todayDate = viewModel.getTodayString(),
        dayMarks = { date -> Triple(date in recordDates, date in recordDateSet2, date in petList) },
        onDateClick = { viewModel.selectDate(it) },
    )
    Spacer(modifier = Modifier.height(16.dp))

    // 记录列表
    val dayRecords = records
        .filter { prefix(10, asString("", get(it, "recordTime"))) == selectedDate }
        .sortedWith(RecordTimeComparator())

    // 提醒条件：nodeDays=0 + remindDate=selectedDate
    val actionCards = stats
        .filter {
            // Only reminders with nodeDays 0 that fall on the selected date become cards.
            asInt(get(it, "nodeDays"), 0) == 0 &&
                prefix(10, asString("", get(it, "remindDate"))) == selectedDate
        }
        .map { item ->
            val todayDate = viewModel.getTodayString()
            val remindDate = prefix(10, asString("", get(item, "remindDate")))
            val remindStatus = asInt(get(item, "remindStatus"), 0)
            // A reminder counts as handled when remindStatus is 1 or any actualExecuteDate is
            // present.
            val isOperated = remindStatus == 1 || !isEmpty(asString("", get(item, "actualExecuteDate")))

            // 距离提醒日天数：提醒日-今天
            var n: Int
            // Days from today to the reminder, truncated to whole days: a reminder three days
            // ahead gives 3. Any parse failure, such as an empty remindDate, gives 0, which reads
            // as "today".
            n = try {
                val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                ((sdf.parse(remindDate).time - sdf.parse(todayDate).time) / 86400000L).toInt()
            } catch (e: Throwable) { 0 }

            // The order of these checks matters. A handled reminder is "done" even when its date
            // has passed, and only unhandled ones become "overdue", "today" or "near".
            val status = when {
                isOperated -> "done"
                n < 0 -> "overdue"
                n == 0 -> "today"
                else -> "near"
            }

            var remainDays = n
            // For remindType 2, remainDays is instead measured from the reminder date to
            // expiryDate, or to suggestedDate when expiryDate is empty. Expiry ten days after the
            // reminder gives 10. If either date fails to parse, the days-to-reminder value is
            // kept.
            val isVaccine = asInt(get(item, "remindType"), 0) == 2
            if (isVaccine) {
                val expiryDate = (asString("", get(item, "expiryDate"))).let { if (isEmpty(it)) asString("", get(item, "suggestedDate")) else it }
                val expiryDatePrefix = prefix(10, expiryDate)
                // 距离有效期天数：有效期-提醒日
                remainDays = try {
                    val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    ((sdf.parse(expiryDatePrefix).time - sdf.parse(remindDate).time) / 86400000L).toInt()
                } catch (e: Throwable) { remainDays }
                // Negative results, such as expiry before the reminder, are shown as 0.
                if (remainDays < 0) {
                    remainDays = 0
                }
            } else if (remainDays < 0) {
                remainDays = 0
            }

            buildJsonObject {
                // "kind" decides the click route. "item" cards pass itemId to onDateSelect, and
                // others pass petId and ruleId to onRecordClick.
                put("kind", if (isVaccine) "item" else "care")
                put("cat", asString("", get(item, "remindSubtype")))
                // An empty remindTitle falls back to ruleName.
                put("title", asString("", get(item, "remindTitle")).let { if (isEmpty(it)) asString("", get(item, "ruleName")) else it })
                put("status", status)
                put("remainDays", remainDays)
                put("petName", asString("", get(item, "petName")))
                put("petAvatar", asString("", get(item, "petAvatar")))
                put("petId", asString("", get(item, "petId")))
                put("ruleId", asString("", get(item, "ruleId")))
                put("itemId", asString("", get(item, "itemId")))
            }
        }

    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(i0("fas fa-paw"), contentDescription = null, modifier = Modifier.size(14.dp), tint = Accent)
        Spacer(modifier = Modifier.width(6.dp))
        Text(
            selectedDate,
            modifier = Modifier.weight(1f),
            color = TextPrimary,
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold,
        )
        if (actionCards.isNotEmpty()) {
            Box(
                modifier = Modifier.clip(RoundedCornerShape(30.dp)).background(AccentLight)
                    .padding(horizontal = 14.dp, vertical = 3.dp)
            ) {
                Text(
                    "${actionCards.size} 条提醒",
                    color = Accent,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold,
                )
            }
            Spacer(modifier = Modifier.width(6.dp))
        }
        Box(
            modifier = Modifier.clip(RoundedCornerShape(30.dp)).background(BadgeBackground)
                .padding(horizontal = 14.dp, vertical = 3.dp)
        ) {
            Text(
                "${dayRecords.size} 条记录",
                color = BadgeText,
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
            )
        }
    }
    Spacer(modifier = Modifier.height(8.dp))
    Box(modifier = Modifier.fillMaxWidth().height(1.dp).background(DividerColor))
    Spacer(modifier = Modifier.height(12.dp))

    // The placeholder shows only when there are neither reminders nor records for the day.
    // Reminder cards always come before the record list.
    if (dayRecords.isEmpty() && actionCards.isEmpty()) {
        IconLabelRow("fas fa-paw", "今天没有记录")
    } else {
        // 先显示 actionCards
        actionCards.forEach { actionCardData ->
            ActionCard(actionCardData, onClick = {
                if (asString("", get(actionCardData, "kind")) == "item") {
                    onDateSelect(asString("", get(actionCardData, "itemId")))
                } else {
                    onRecordClick(asString("", get(actionCardData, "petId")), asString("", get(actionCardData, "ruleId")))
                }
            })
            Spacer(modifier = Modifier.height(8.dp))
        }
        // 再显示 dayRecords
        if (actionCards.isNotEmpty() && dayRecords.isNotEmpty()) Spacer(modifier = Modifier.height(4.dp))
        if (dayRecords.isNotEmpty()) RecordList(
            records = dayRecords,
            showPetName = false,
            onEdit = onRecordEdit,
            onDelete = onRecordDelete,
        )
    }
}

@Composable
fun FontAwesomeButton(icon: String, onClick: () -> Unit) {
    Box(
        modifier = Modifier.clip(RoundedCornerShape(10.dp))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick,
            )
            .padding(horizontal = 8.dp, vertical = 4.dp),
        contentAlignment = Alignment.Center,
    ) {
        Icon(i0(icon), contentDescription = null, modifier = Modifier.size(20.dp), tint = IconTint)
    }
}
