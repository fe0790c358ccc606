package app.ui.compose2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel

import app.json.JsonObject
import app.pet.RecordViewModel2
import app.util.CommonUtils
import com.bumptech.glide.ScreenEffects
import com.bumptech.glide.cardStyle
import dialog.ConfirmDialogHost
import java.util.Calendar
import theme.ColorPalette
import todo.DailyCalendarTodoScreen

private const val DAYS_IN_WEEK = 7

// ========== 月份展示 ==========

@Composable
private fun MonthGrid(year: Int, month: Int, selectedDate: String, todayString: String, dayLabelOf: (String) -> String, onDateClicked: (String) -> Unit) {
    Column(modifier = Modifier
        .fillMaxWidth()
        .clip(RoundedCornerShape(18.dp))
        .background(ColorPalette.BackgroundPrimary)
        .padding(horizontal = 2.dp, vertical = 4.dp)) {
        Row(modifier = Modifier.fillMaxWidth()) {
            listOf("日", "一", "二", "三", "四", "五", "六").forEach { day ->
                Text(day, modifier = Modifier.weight(1f).padding(top = 8.dp, bottom = 6.dp), color = ColorPalette.TextSecondary, fontSize = 12.sp, fontWeight = FontWeight.Medium, textAlign = TextAlign.Center)
            }
        }
        // Calendar months are 0-based while month is 1-based (it is formatted as-is below), so
        // set() needs month - 1. Day 1 is fixed so DAY_OF_WEEK refers to the first of the month.
        val calendar = Calendar.getInstance().apply { set(year, month - 1, 1) }
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7. Subtracting 1 gives the number of
        // blank cells before day 1, which lines up with the header starting at 日. A month starting
        // on Wednesday (4) gets 3 blanks.
        val firstDay = calendar.get(Calendar.DAY_OF_WEEK) - 1
        // The actual maximum follows the month and leap year, so February 2024 gives 29.
        val daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        // 首周在 1 号之前用空位补齐
        val allDays = (List(firstDay) { null } + (1..daysInMonth).toList())
        allDays.chunked(DAYS_IN_WEEK).forEach { week ->
            Row(modifier = Modifier.fillMaxWidth()) {
                week.forEach { day ->
                    if (day == null) Spacer(Modifier.weight(1f))
                    else {
                        // Selection and today are found by string equality, so selectedDate and
                        // todayString must use this same zero-padded yyyy-MM-dd form.
                        val dateStr = "%04d-%02d-%02d".format(year, month, day)
                        val dayLabel = dayLabelOf(dateStr)
                        showIndicator(day, dayLabel, dateStr == selectedDate, dateStr == todayString, { onDateClicked(dateStr) })
                    }
                }
                // The last chunk may be short. For example, 3 blanks + 31 days = 34 cells leaves 6
                // in the final week, so one spacer keeps every cell at 1/7 width.
                repeat(DAYS_IN_WEEK - week.size) { Spacer(Modifier.weight(1f)) }
            }
        }
    }
}

// ========== 主页面 ==========

@Composable
fun CalendarScreen(onNavigate: (String) -> Unit) {
    ScreenEffects.TrackPage("calendar")
    val recordsVM: RecordsViewModel = viewModel()
    ScreenEffects.CollectMessages(recordsVM.messages)

    // Tab 0 shows CareContent, and any other value shows RecordList.
    var selectedTab by remember { mutableStateOf(0) }
    var editingRecord by remember { mutableStateOf<JsonObject?>(null) }
    var deleteTarget by remember { mutableStateOf<JsonObject?>(null) }
    var todoData by remember { mutableStateOf<Pair<String, String>?>(null) }

    Box(modifier = Modifier.fillMaxSize()) {
        Column(modifier = Modifier.fillMaxSize().background(ColorPalette.BackgroundPrimary).statusBarsPadding()) {
            Text("日历", modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp), color = ColorPalette.TextPrimary, fontSize = 18.sp, fontWeight = FontWeight.Bold)
            Column(modifier = Modifier.fillMaxWidth().weight(1f).verticalScroll(rememberScrollState()).padding(start = 12.dp, end = 12.dp, bottom = 12.dp)) {
                Column(modifier = Modifier.fillMaxWidth().cardStyle(26.dp).padding(start = 16.dp, end = 16.dp, bottom = 16.dp)) {
                    TabRow(selectedTab) { selectedTab = it }
                    if (selectedTab == 0) {
                        CareContent(recordsVM, onNavigate,
                            { record -> editingRecord = record },
                            { record -> deleteTarget = record },
                            { date, title -> todoData = date to title })
                    } else {
                        RecordList(recordsVM,
                            { record -> editingRecord = record },
                            { record -> deleteTarget = record })
                    }
                }
                Spacer(Modifier.height(10.dp))
            }
        }

        // This sits inside the Box after the content Column, so it draws over the page.
        todoData?.let { (date, title) ->
            val todoVM: RecordViewModel2 = viewModel(key = "dailyCalTodo-$date") { RecordViewModel2(date) }
            DailyCalendarTodoScreen(date, title, false, todoVM, { todoData = null })
        }
    }

    editingRecord?.let { record ->
        RecordEditor(record,
            { editingRecord = null },
            { date, content, extra ->
                recordsVM.updateRecord(record, date, content, extra)
                editingRecord = null
            })
    }

    deleteTarget?.let { target ->
        val linked = CommonUtils.isTrue(CommonUtils.getField(target, "linkFlag"))
        ConfirmDialogHost(
            title = "删除记录",
            consultation = "确定删除这条记录吗？" + if (linked) "\n\n⚠️ 该记录已联动完成待办，删除后此待办将恢复为待办。" else "",
            confirmText = "删除",
            onDismiss = { deleteTarget = null },
            onConfirm = {
                recordsVM.deleteRecord(target)
                deleteTarget = null
            })
    }
}
