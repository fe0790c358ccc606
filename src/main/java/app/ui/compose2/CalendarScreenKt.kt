/*
 * Shows a pet-care calendar with two tabs: a day view and a searchable timeline. The day view is a
 * month grid with status dots, followed by the reminders and records of the chosen day. The
 * timeline is a search panel with range tabs, a date range, text search with category suggestions
 * and "load more". Shared data lives in RecordsViewModel flows, which each composable collects as
 * state. Record JsonObjects flow from there through filtering and sorting into RecordList and
 * RecordCard. Edit and delete taps travel back up to CalendarScreen, which owns the editor,
 * delete-confirm and to-do overlay state and calls the view model.
 */
@file:JvmMultifileClass
@file:JvmName("CalendarScreenKt")

package app.ui.compose2

import app.dispatch.TaskRunner
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.serialization.json.JsonObject
import app.ui.dialog.DateSelectDialog
import app.ui.theme.BorderLight
import app.ui.theme.DividerLight
import app.ui.theme.IconSecondary
import app.ui.theme.Primary
import app.ui.theme.PrimarySoft
import app.ui.theme.SurfaceMuted
import app.ui.theme.SurfaceSoft
import app.ui.theme.TextHeading
import app.ui.theme.TextHint
import app.ui.theme.TextPrimary
import app.ui.theme.TextSecondary
import app.ui.theme.TextTertiary
import util.JsonUtils
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.viewmodel.compose.viewModel
import app.util.CommonUtils
import com.bumptech.glide.e_2
import dialog.ConfirmDialogHost
import java.util.Calendar
import app.theme.ColorPalette
import app.pet.todoLandingScreen
import app.ui.theme.Accent
import app.ui.theme.AccentLight
import app.ui.theme.BadgeBackground
import app.ui.theme.BadgeText
import app.ui.theme.DividerColor
import app.ui.theme.IconTint
import util.JsonUtils.asInt
import util.JsonUtils.asString
import util.JsonUtils.get
import app.util.StringUtils.isEmpty
import app.util.StringUtils.take as prefix
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.TextButton
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.painter.Painter
import app.ui.compose.LoadIcon
import app.ui.dialog.DateTimePickerDialog
import com.bumptech.glide.c_2
import androidx.compose.foundation.layout.fillMaxHeight
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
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
import util.JsonUtils.getField
import util.JsonUtils.orEmpty
import app.ui.compose.previewOnClick
import app.care.PetCareCatalog

const val INITIAL_INDEX = 0

// ---------- Theme colors ----------
val SandColor = Color(0xFFE5DDC4)
/**
 * Colour of the subtitle line (count or category and time) under each search suggestion.
 */
val SubtitleColor = Color(0xFFA09880)
val CreamColor = Color(0xFFFDF3EA)
val BronzeColor = Color(0xFFA0744A)
/**
 * Fill of the start/end date row in the search panel.
 */
val DateRangeBackground = Color(0xFFF8F4E8)
/**
 * Outline of the inactive time-range tabs; the active tab uses Primary for both fill and outline.
 */
val TabBorderColor = Color(0xFFE9E2CD)
val TaupeColor = Color(0xFFDDD4BC)
/**
 * Text colour of the typed query in the BasicTextField.
 */
val SearchInputTextColor = Color(0xFF5A4F3D)

// 优先取 recordType，其次 type，默认 1
fun recordTypeKey(record: JsonObject): Int =
    JsonUtils.intOrDefault(
        JsonUtils.element(record, "recordType"),
        JsonUtils.intOrDefault(JsonUtils.element(record, "type"), 1)
    )

/**
 * Timeline tab. It shows time-range tabs, a start/end date picker row and a free-text box. The
 * query is matched only locally, against the records already loaded. The matches feed two things:
 * a suggestion list and a filtered, newest-first RecordList. Range, dates, category filter and
 * paging are left to the view model.
 */
@Composable
fun renderSearchPanel(
    viewModel: RecordsViewModel,
    onEnterRecorded: (record: JsonObject) -> Unit,
    onNavigateToPage: (record: JsonObject) -> Unit
) {
    // Each collected flow recomposes the panel on every emission. timeRange holds the key of the
    // active tab.
    val activeFilter by viewModel.timeRange.collectAsState()
    // startDate and endDate are plain strings. A blank string means no bound is set and shows the
    // placeholder.
    val contentState by viewModel.startDate.collectAsState()
    val contentRange by viewModel.endDate.collectAsState()
    // categoryFilter holds a subType string. Blank means no filter, and the filter chip below is
    // hidden.
    val recordsFilterState by viewModel.categoryFilter.collectAsState()
    val allRecordsState by viewModel.records.collectAsState()
    // The no-match message is shown only while this value is true.
    val recordsFilterState2 by viewModel.loaded.collectAsState()
    // searchText stays local UI state. Nothing in this function sends it to the view model; it
    // only filters records that are already loaded.
    var searchText by remember { mutableStateOf("") }
    // Each flag shows one DateSelectDialog at the end of the function. Dismiss and confirm both
    // clear it again.
    var showStartPicker by remember { mutableStateOf(false) }
    var showEndPicker by remember { mutableStateOf(false) }

    // ───── 时间范围 Tab ─────
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Keys are passed to TaskRunner kind 4 and compared with timeRange. Labels are only displayed.
        val tabs = listOf(
            "all" to "全部", "week" to "近一周",
            "month" to "近一月", "year" to "近一年"
        )
        // weight(1f) gives every tab an equal share of the row.
        tabs.forEach { (key, label) ->
            val active = activeFilter == key
            // indication = null removes the ripple. The tap builds a TaskRunner and invokes it
            // immediately.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .clip(RoundedCornerShape(20.dp))
                    .background(if (active) Primary else Color.White)
                    .border(1.dp, if (active) Primary else TabBorderColor, RoundedCornerShape(20.dp))
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) { TaskRunner(4, viewModel, key)() }
                    .padding(vertical = 6.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = label,
                    color = if (active) Color.White else TextSecondary,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        }
    }

    // ───── 日期搜索 ─────
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(14.dp))
            .background(DateRangeBackground)
            .padding(horizontal = 12.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 日期起
        Box(
            modifier = Modifier
                .weight(1f)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { showStartPicker = true },
            contentAlignment = Alignment.Center
        ) {
            // ifBlank swaps in the 开始日期 placeholder when no start date is set, and the hint colour
            // marks it as empty.
            Text(
                text = contentState.ifBlank { "开始日期" },
                color = if (contentState.isBlank()) TextHint else TextPrimary,
                fontSize = 12.5.sp
            )
        }
        Text(
            text = "至",
            modifier = Modifier.padding(horizontal = 8.dp),
            color = TextTertiary,
            fontSize = 12.sp
        )
        // 日期止
        Box(
            modifier = Modifier
                .weight(1f)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { showEndPicker = true },
            contentAlignment = Alignment.Center
        ) {
            // Same placeholder rule as the start date, using 结束日期.
            Text(
                text = contentRange.ifBlank { "结束日期" },
                color = if (contentRange.isBlank()) TextHint else TextPrimary,
                fontSize = 12.5.sp
            )
        }
    }

    // ───── 文本搜索框 ─────
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp)
            .clip(RoundedCornerShape(30.dp))
            .background(Color.White)
            .border(1.dp, BorderLight, RoundedCornerShape(30.dp))
            .padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Decorative search glyph. A null contentDescription keeps it out of accessibility output.
        Icon(
            painter = com.bumptech.glide.c_2.i0("fas fa-search"),
            contentDescription = null,
            modifier = Modifier.size(14.dp),
            tint = TextTertiary
        )
        Spacer(modifier = Modifier.width(8.dp))
        // 搜索输入
        Box(modifier = Modifier.weight(1f)) {
            // 占位文本 (searchText 为空时显示)
            if (searchText.isEmpty()) {
                // The placeholder is drawn in the same Box, underneath the BasicTextField, because
                // BasicTextField has no placeholder slot. It disappears with the first typed
                // character.
                Text(
                    text = "搜记录内容，或输入分类如「疫苗」",
                    color = TextHint,
                    fontSize = 13.sp
                )
            }
            // BasicTextField 输入框 (无边框)
            BasicTextField(
                value = searchText,
                onValueChange = { searchText = it },
                modifier = Modifier.fillMaxWidth(),
                textStyle = TextStyle(color = SearchInputTextColor, fontSize = 13.sp),
                singleLine = true
            )
        }
        // 清除按钮
        if (searchText.isNotEmpty()) {
            // The clear control exists only while text is present. Emptying searchText also
            // collapses the suggestion list and restores the unfiltered list below.
            Spacer(modifier = Modifier.width(8.dp))
            Icon(
                painter = com.bumptech.glide.c_2.i0("fas fa-times"),
                contentDescription = "清除",
                modifier = Modifier
                    .size(14.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) { searchText = "" },
                tint = TextHint
            )
        }
    }

    // ───── 分类关键词搜索结果 + 记录搜索结果 ─────
    val trimmedQuery = searchText.trim()
    // Recomputed only when the loaded records or the trimmed query change. Adding or removing
    // surrounding spaces therefore leaves the cached list alone. Category suggestions come first,
    // then content matches.
    val searchResults: List<SuggestItem> = remember(allRecordsState, trimmedQuery) {
        // A blank query yields no suggestions, so the result box is not drawn.
        if (trimmedQuery.isEmpty()) {
            emptyList()
        } else {
            // buildList keeps insertion order: every category match, then the first five content
            // matches.
            buildList {
                // 1. 分类关键词搜索（分类名包含关键词）
                allRecordsState
                    .filter { JsonUtils.stringOrEmpty(JsonUtils.element(it, "subType")).isNotBlank() }
                    .groupBy { JsonUtils.stringOrEmpty(JsonUtils.element(it, "subType")) }
                    .map { (subType, records) ->
                        val displayName = JsonUtils.stringOrEmpty(JsonUtils.element(records.first(), "categoryName"))
                            .ifBlank { subType }
                        // The Triple holds the subType key, the display name and the group size.
                        // The display name is the first record's categoryName, or the subType when
                        // that is blank. Example: three records with subType s and categoryName 疫苗
                        // give (s, 疫苗, 3). The query 疫 matches it, and it is shown as "3 条记录".
                        Triple(subType, displayName, records.size)
                    }
                    .filter { (_, displayName, _) -> displayName.contains(trimmedQuery, ignoreCase = true) }
                    .forEach { (subType, displayName, count) ->
                        add(
                            SuggestItem(
                                name = subType,
                                title = displayName,
                                subtitle = "$count 条记录",
                                icon = "🏷️"
                            )
                        )
                    }

                // 2. 记录内容搜索（remark / symptom 包含关键词），最多 5 条
                allRecordsState
                    .filter {
                        // A record matches when remark or symptom contains the query, ignoring
                        // case. take(5) keeps the first five in the list's current order, not by
                        // time. The subtitle keeps the first 16 characters of recordTime. A record
                        // may appear here and also be counted in a category suggestion.
                        JsonUtils.stringOrEmpty(JsonUtils.element(it, "remark")).contains(trimmedQuery, ignoreCase = true) ||
                            JsonUtils.stringOrEmpty(JsonUtils.element(it, "symptom")).contains(trimmedQuery, ignoreCase = true)
                    }
                    .take(5)
                    .forEach { record ->
                        add(
                            SuggestItem(
                                name = null,
                                title = getRemarkText(record),
                                subtitle = getCategoryLabel(record) + " · " +
                                    JsonUtils.stringOrEmpty(JsonUtils.element(record, "recordTime")).take(16),
                                icon = getRecordIcon(record)
                            )
                        )
                    }
            }
        }
    }

    // 渲染搜索结果列表
    if (searchResults.isNotEmpty()) {
        // The suggestion box is drawn only when at least one suggestion exists.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 6.dp)
                .clip(RoundedCornerShape(18.dp))
                .background(Color.White)
                .border(1.dp, BorderLight, RoundedCornerShape(18.dp))
        ) {
            // A divider goes before every item except the first, so n items get n − 1 dividers.
            searchResults.forEachIndexed { idx, item ->
                // 分隔线
                if (idx > 0) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(1.dp)
                            .background(DividerLight)
                    )
                }

                // 搜索结果项
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // Only category suggestions carry a name, and tapping one sets the
                            // view model's category filter. Content suggestions have a null name,
                            // so tapping them only clears the query.
                            item.name?.let { viewModel.setCategoryFilter(it) }
                            // Clearing the query empties searchResults on the next recomposition,
                            // which closes the box.
                            searchText = ""
                        }
                        .padding(horizontal = 14.dp, vertical = 11.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Box(
                        modifier = Modifier
                            .size(32.dp)
                            .clip(RoundedCornerShape(10.dp))
                            .background(SurfaceMuted),
                        contentAlignment = Alignment.Center
                    ) {
                        // The icon is an emoji string, drawn as text inside the rounded tile.
                        Text(text = item.icon, fontSize = 15.sp)
                    }
                    Spacer(modifier = Modifier.width(10.dp))
                    Column(modifier = Modifier.weight(1f)) {
                        // Titles are cut to one line with an ellipsis. The subtitle below has no
                        // line limit.
                        Text(
                            text = item.title,
                            color = TextHeading,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Medium,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                        Text(
                            text = item.subtitle,
                            color = SubtitleColor,
                            fontSize = 10.5.sp
                        )
                    }
                    // 分类标签
                    if (item.name != null) {
                        // The 分类 badge uses the same name != null test as the click handler, so it
                        // appears exactly on category suggestions.
                        Box(
                            modifier = Modifier
                                .clip(RoundedCornerShape(20.dp))
                                .background(PrimarySoft)
                                .padding(horizontal = 8.dp, vertical = 2.dp)
                        ) {
                            Text(
                                text = "分类",
                                color = Primary,
                                fontSize = 10.sp,
                                fontWeight = FontWeight.SemiBold
                            )
                        }
                    }
                }
            }
        }
    }

    // 当前分类筛选
    if (recordsFilterState.isNotBlank()) {
        // The chip appears only while a category filter is active. Its close button clears the
        // filter in the view model.
        Row(
            modifier = Modifier.padding(top = 8.dp, bottom = 2.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(30.dp))
                    .background(PrimarySoft)
                    .padding(horizontal = 12.dp, vertical = 4.dp)
            ) {
                // The display name comes from the first loaded record whose subType equals the
                // filter. If that record's categoryName is blank, or no loaded record has this
                // subType, the raw filter string is shown instead.
                val matched = allRecordsState.firstOrNull {
                    JsonUtils.stringOrEmpty(JsonUtils.element(it, "subType")) == recordsFilterState
                }
                val categoryName = JsonUtils.stringOrEmpty(matched?.let { JsonUtils.element(it, "categoryName") })
                    .takeIf { it.isNotBlank() }
                    ?: recordsFilterState
                Text(
                    text = "分类：$categoryName",
                    color = Primary,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }
            // Tapping calls clearCategoryFilter. The chip disappears once the flow emits a blank
            // value.
            Box(
                modifier = Modifier
                    .size(22.dp)
                    .clip(CircleShape)
                    .background(SurfaceSoft)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) { viewModel.clearCategoryFilter() },
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = com.bumptech.glide.c_2.i0("fas fa-times"),
                    contentDescription = "清除筛选",
                    modifier = Modifier.size(10.dp),
                    tint = IconSecondary
                )
            }
        }
    }

    // 按关键词过滤记录并排序
    val filteredRecords: List<JsonObject> = remember(allRecordsState, trimmedQuery) {
        // This filter also matches subType, unlike the content suggestions. A query equal to a
        // subType therefore lists those records without turning on the category filter. An empty
        // query keeps every loaded record.
        val matched = if (trimmedQuery.isEmpty()) {
            allRecordsState
        } else {
            allRecordsState.filter {
                JsonUtils.stringOrEmpty(JsonUtils.element(it, "remark")).contains(trimmedQuery, ignoreCase = true) ||
                    JsonUtils.stringOrEmpty(JsonUtils.element(it, "symptom")).contains(trimmedQuery, ignoreCase = true) ||
                    JsonUtils.stringOrEmpty(JsonUtils.element(it, "subType")).contains(trimmedQuery, ignoreCase = true)
            }
        }
        // Sorts newest first by comparing recordTime strings. That is chronological only while all
        // times share one zero-padded layout. A missing time reads as an empty string and sorts
        // last.
        matched.sortedWith(compareByDescending { JsonUtils.stringOrEmpty(JsonUtils.element(it, "recordTime")) })
    }

    // Less top space when the filter chip is present, because the chip row already adds its own
    // padding.
    Spacer(modifier = Modifier.height(if (recordsFilterState.isBlank()) 10.dp else 4.dp))

    // With no matches, nothing is drawn unless loaded is true, so the empty message cannot flash
    // before data arrives.
    if (filteredRecords.isEmpty()) {
        // 无搜索结果提示
        if (recordsFilterState2) {
            IconLabelRow("fas fa-search", "没有匹配的记录")
        }
    } else {
        // dense = true selects the compact card with the full date and time. onEnterRecorded and
        // onNavigateToPage become each card's edit and delete callbacks.
        RecordList(filteredRecords, true, onEnterRecorded, onNavigateToPage)
        // hasMore is collected only inside the non-empty branch, so "load more" never shows under
        // an empty list.
        val hasMore by viewModel.hasMore.collectAsState()
        if (hasMore) {
            // Unlike the other taps here, this one keeps the default ripple. Each tap calls
            // loadMore.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp)
                    .clip(RoundedCornerShape(20.dp))
                    .background(SurfaceMuted)
                    .clickable { viewModel.loadMore() }
                    .padding(vertical = 10.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "加载更多",
                    color = Primary,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        }
    }

    // initialDate is null when no start date is set. Confirm passes the picked string to
    // setStartDate and then closes the dialog.
    if (showStartPicker) {
        DateSelectDialog(
            initialDate = contentState.ifBlank { null },
            onDismiss = { showStartPicker = false },
            onConfirm = { date ->
                viewModel.setStartDate(date)
                showStartPicker = false
            }
        )
    }
    // Mirror of the start picker, writing through setEndDate.
    if (showEndPicker) {
        DateSelectDialog(
            initialDate = contentRange.ifBlank { null },
            onDismiss = { showEndPicker = false },
            onConfirm = { date ->
                viewModel.setEndDate(date)
                showEndPicker = false
            }
        )
    }
}


// ========== 月份展示 ==========

@Composable
fun MonthGrid(year: Int, month: Int, selectedDate: String, todayString: String, dayLabelOf: (String) -> String, onDateClicked: (String) -> Unit) {
    // Draws a Sunday-first month grid: a weekday header row, then week rows of showIndicator
    // cells. Each date is built as yyyy-MM-dd. It is compared with selectedDate and todayString
    // and passed to dayLabelOf, so all three must use that exact form. month is 1-based.
    Column(modifier = Modifier
        .fillMaxWidth()
        .clip(RoundedCornerShape(18.dp))
        .background(ColorPalette.BackgroundPrimary)
        .padding(horizontal = 2.dp, vertical = 4.dp)) {
        Row(modifier = Modifier.fillMaxWidth()) {
            // The header order starts with Sunday (日), which the blank-cell count below relies on.
            listOf("日", "一", "二", "三", "四", "五", "六").forEach { day ->
                Text(day, modifier = Modifier.weight(1f).padding(top = 8.dp, bottom = 6.dp), color = ColorPalette.TextSecondary, fontSize = 12.sp, fontWeight = FontWeight.Medium, textAlign = TextAlign.Center)
            }
        }
        // Calendar months are zero-based, hence month − 1. Setting day 1 anchors the weekday
        // lookup.
        val calendar = Calendar.getInstance().apply { set(year, month - 1, 1) }
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday). Subtracting one gives the number of
        // blank cells before day 1; a month starting on Wednesday gets 3 blanks.
        val firstDay = calendar.get(Calendar.DAY_OF_WEEK) - 1
        // getActualMaximum returns 28, 29, 30 or 31 for the month set above, leap years included.
        val daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        // 首周在 1 号之前用空位补齐
        val allDays = (List(firstDay) { null } + (1..daysInMonth).toList())
        // Example: 3 blanks plus 31 days make 34 cells. chunked(7) turns them into four full weeks
        // and a final week of 6.
        allDays.chunked(DAYS_IN_WEEK).forEach { week ->
            Row(modifier = Modifier.fillMaxWidth()) {
                week.forEach { day ->
                    if (day == null) Spacer(Modifier.weight(1f))
                    else {
                        // Month and day are zero-padded (3 and 5 become 03 and 05), so the key
                        // matches selectedDate and the record date prefixes.
                        val dateStr = "%04d-%02d-%02d".format(year, month, day)
                        val dayLabel = dayLabelOf(dateStr)
                        // The dayLabelOf result becomes the cell's dot colour name. Equality with
                        // selectedDate and todayString picks the fill and the outline.
                        showIndicator(day, dayLabel, dateStr == selectedDate, dateStr == todayString, { onDateClicked(dateStr) })
                    }
                }
                // Pads a short final week with spacers so its cells keep one seventh of the width.
                // In the example above 1 spacer is added; full weeks add none.
                repeat(DAYS_IN_WEEK - week.size) { Spacer(Modifier.weight(1f)) }
            }
        }
    }
}

// ========== 主页面 ==========

@Composable
fun CalendarScreen(onNavigate: (String) -> Unit) {
    c_2.K("calendar")
    // viewModel() returns the instance scoped to the current owner. Both tabs and all dialogs here
    // therefore share one set of flows.
    val recordsVM: RecordsViewModel = viewModel()
    c_2.G(recordsVM.stringEvents)

    // 0 shows the day view and 1 the timeline. This is plain remember, so the choice survives
    // recomposition only.
    var selectedTab by remember { mutableStateOf(0) }
    // Kept as a State object as well as a delegate, because EntryHandler receives the State
    // itself. editingRecord reads and writes that same state.
    val editingState = remember { mutableStateOf<JsonObject?>(null) }
    var editingRecord by editingState
    // A non-null value opens the delete confirmation for that record.
    var deleteTarget by remember { mutableStateOf<JsonObject?>(null) }
    var todoData by remember { mutableStateOf<Pair<String, String>?>(null) }

    // The Box lets the to-do overlay be stacked above the scrolling page.
    Box(modifier = Modifier.fillMaxSize()) {
        Column(modifier = Modifier.fillMaxSize().background(ColorPalette.BackgroundPrimary).statusBarsPadding()) {
            Text("日历", modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp), color = ColorPalette.TextPrimary, fontSize = 18.sp, fontWeight = FontWeight.Bold)
            // weight(1f) gives this column the space under the title, so only the content scrolls
            // and the 日历 title stays fixed.
            Column(modifier = Modifier.fillMaxWidth().weight(1f).verticalScroll(rememberScrollState()).padding(start = 12.dp, end = 12.dp, bottom = 12.dp)) {
                Column(modifier = e_2.N0(Modifier.fillMaxWidth(), 26.dp).padding(start = 16.dp, end = 16.dp, bottom = 16.dp)) {
                    TabRow(selectedTab) { selectedTab = it }
                    if (selectedTab == 0) {
                        // Both tabs send edit and delete into the same state, so the editor and
                        // the confirmation behave the same from either tab. onNavigate is passed
                        // in as the day view's onDateSelect.
                        CareContent(recordsVM, onNavigate,
                            { record -> editingRecord = record },
                            { record -> deleteTarget = record },
                            { date, title -> todoData = date to title })
                    } else {
                        renderSearchPanel(recordsVM,
                            { record -> editingRecord = record },
                            { record -> deleteTarget = record })
                    }
                }
                // Bottom gap inside the scroll so the last card is not flush with the edge.
                Spacer(Modifier.height(10.dp))
            }
        }

        todoData?.let { (date, title) ->
            todoLandingScreen(date, title, { todoData = null }, onNavigate)
        }
    }

    editingRecord?.let { record ->
        // EntryHandler kind 0 saves the edit; once saved it clears editingState, which closes the editor.
        val onSave = remember(record) { EntryHandler(recordsVM, record, editingState, 0) }
        // Cancel or dismissing the dialog clears editingRecord. Save hands time, amount and remark
        // to the handler in that order.
        RecordEditor(record,
            { editingRecord = null },
            { date, content, extra -> onSave(date, content, extra) })
    }

    deleteTarget?.let { target ->
        val linked = CommonUtils.isTrue(CommonUtils.getField(target, "linkFlag"))
        // The dialog asks the view model to delete and closes immediately, without waiting for any
        // result.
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

/** A small category tag on a record card. */
@Composable
fun showLabel(text: String) {
    // Only horizontal padding is set; the height comes from the 10sp text alone.
    Box(
        Modifier.clip(RoundedCornerShape(30.dp)).background(ColorPalette.labelBackground, RectangleShape)
            .padding(horizontal = 10.dp)
    ) {
        Text(text, color = ColorPalette.primary, fontSize = 10.sp, fontWeight = FontWeight.SemiBold)
    }
}

/**
 * One day cell of the month grid: the day number over a status dot. color picks the dot: "red"
 * (abnormal), "yellow" (reminder), "green" (record), "both" (a red dot in a yellow ring), anything
 * else none. The selected day is filled with the primary colour; bordered (today) is outlined when
 * not selected.
 */
@Composable
fun RowScope.showIndicator(number: Int, color: String, selected: Boolean, bordered: Boolean, onClick: () -> Unit) {
    // Sizes are stored as Float and turned into dp at each use. The same cornerRadius rounds both
    // the fill and the today outline, so they line up.
    val edgeWidth = 1f
    val cornerRadius = 14f
    val dotSize = 6f
    val baseModifier = Modifier
    // weight(1f) is why this is a RowScope extension: each cell takes one seventh of a week row.
    // Padding, clip and background run in that order, so the fill is inset by edgeWidth and
    // rounded.
    val decorated = Modifier.weight(1.0f).padding(edgeWidth.dp).clip(RoundedCornerShape(cornerRadius.dp))
        .background(if (selected) ColorPalette.primary else Color.Transparent, RectangleShape).then(
            if (!bordered || selected) {
                // A selected day never gets the outline, so today, when selected, shows only the
                // filled background.
                baseModifier
            } else {
                // Unselected today gets a 1dp primary-coloured outline on the same rounded shape.
                baseModifier.border(edgeWidth.dp, ColorPalette.primary, RoundedCornerShape(cornerRadius.dp))
            }
        )
    // remember keeps one interaction source per cell across recompositions. The null indication
    // below removes the ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // Bottom padding equals dotSize. A cell is 8dp + text + 2dp + dot row + 6dp tall.
    val content = decorated.clickable(interactionSource, null, onClick = onClick).padding(top = 8.dp, bottom = dotSize.dp)
    Column(content, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            number.toString(),
            color = if (selected) Color.White else ColorPalette.textSecondary,
            fontSize = 15.sp,
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Medium,
        )
        // Cells without a dot get a spacer of dot height, so they match dotted cells. Only "both"
        // is taller, with a 10dp row instead of 6dp.
        Spacer(baseModifier.height(2.dp))
        // Draws the status dot(s) below the number
        when (color) {
            "red" -> Box(baseModifier.size(dotSize.dp).clip(CircleShape).background(ColorPalette.error, RectangleShape))
            "both" -> Box(
                baseModifier.size(10.dp).clip(CircleShape).background(ColorPalette.warning, RectangleShape),
                contentAlignment = Alignment.Center,
            ) {
                // A 6dp error dot centred in a 10dp warning circle, leaving a 2dp ring of warning
                // colour around it.
                Box(baseModifier.size(dotSize.dp).clip(CircleShape).background(ColorPalette.error, RectangleShape))
            }
            "yellow" -> Box(baseModifier.size(dotSize.dp).clip(CircleShape).background(ColorPalette.warning, RectangleShape))
            "green" -> Box(baseModifier.size(dotSize.dp).clip(CircleShape).background(ColorPalette.success, RectangleShape))
            else -> Spacer(baseModifier.height(dotSize.dp))
        }
    }
}

/**
 * Day view. A month switcher and a dotted month grid come first, then a header with counts for the
 * selected date. Below that come the day's reminder cards and then its records. Reminder items are
 * reduced to small JsonObjects carrying kind, status and remainDays. Vaccine-kind cards report
 * their itemId through onDateSelect; the rest report petId and ruleId through onRecordClick.
 */
@Composable
fun CareContent(
    viewModel: RecordsViewModel,
    onDateSelect: (String) -> Unit,
    onRecordEdit: (JsonObject) -> Unit,
    onRecordDelete: (JsonObject) -> Unit,
    onRecordClick: (String, String) -> Unit,
) {
    val year by viewModel.yearFlow.collectAsState()
    val month by viewModel.monthFlow.collectAsState()
    val selectedDate by viewModel.dateLabelFlow.collectAsState()
    val records by viewModel.listFlow.collectAsState()
    // categoryListFlow entries are read below as reminder items, using nodeDays, remindDate,
    // remindStatus and similar fields.
    val stats by viewModel.categoryListFlow.collectAsState()
    // statsFlow is only tested with `date in petList`, so its elements must equal yyyy-MM-dd
    // strings to light the yellow dot.
    val petList by viewModel.statsFlow.collectAsState()

    // 月份切换
    Row(
        modifier = Modifier.fillMaxWidth().padding(top = 4.dp, bottom = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // shiftMonth moves the shown month by −1 or +1. year and month re-emit, and the grid and
        // title rebuild.
        FontAwesomeButton("fas fa-chevron-left", onClick = { viewModel.shiftMonth(-1) })
        
        // Title built from the collected year and month, for example 2025 and 3 give "2025年3月".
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
        .filter { recordTypeKey(it) == 4 }
        .map { prefix(10, asString("", get(it, "recordTime"))) }
        .toSet()
    // Type-4 record dates (the set above) and dates of all other types (this set) are cut to 10
    // characters to match the grid keys. Sets make each per-cell lookup a hash check.
    val recordDateSet2 = records
        .filter { recordTypeKey(it) != 4 }
        .map { prefix(10, asString("", get(it, "recordTime"))) }
        .toSet()

    MonthGrid(
        year = year,
        month = month,
        selectedDate = selectedDate,
        todayString = viewModel.getTodayString(),
        dayLabelOf = { date ->
            // Abnormal records, other records and reminders of the day pick the dot.
            val abnormal = date in recordDates
            when {
                // A type-4 day with any other record or a reminder shows "both".
                abnormal && (date in recordDateSet2 || date in petList) -> "both"
                // A type-4 record with nothing else gives "red".
                abnormal -> "red"
                // A reminder is tested before ordinary records, so a day with both gives "yellow".
                date in petList -> "yellow"
                // "green" only when the day has ordinary records and neither a type-4 record nor a
                // reminder.
                date in recordDateSet2 -> "green"
                else -> ""
            }
        },
        onDateClicked = { viewModel.selectDate(it) },
    )
    // The day's records below match selectedDate on the first 10 characters of recordTime and are
    // ordered by RecordTimeComparator(0).
    Spacer(modifier = Modifier.height(16.dp))

    // 记录列表
    val dayRecords = records
        .filter { prefix(10, asString("", get(it, "recordTime"))) == selectedDate }
        .sortedWith(RecordTimeComparator(0))

    // 提醒条件：nodeDays=0 + remindDate=selectedDate
    val actionCards = stats
        .filter {
            // A reminder appears only when nodeDays is 0 (a missing value counts as 0) and the
            // first 10 characters of remindDate equal selectedDate.
            asInt(get(it, "nodeDays"), 0) == 0 &&
                prefix(10, asString("", get(it, "remindDate"))) == selectedDate
        }
        .map { item ->
            val todayDate = viewModel.getTodayString()
            // remindDate is cut to its date part so it parses with the yyyy-MM-dd pattern below.
            val remindDate = prefix(10, asString("", get(item, "remindDate")))
            val remindStatus = asInt(get(item, "remindStatus"), 0)
            // Marked done when remindStatus is 1 or actualExecuteDate is non-empty, whatever the
            // dates say.
            val isOperated = remindStatus == 1 || !isEmpty(asString("", get(item, "actualExecuteDate")))

            // 距离提醒日天数：提醒日-今天
            var n: Int
            // n is the number of whole days from today to remindDate. Both dates parse as UTC
            // midnight, so the difference is an exact multiple of 86400000 ms with no
            // daylight-saving drift. Three days ahead gives 3 and yesterday gives −1. A blank or
            // malformed date throws, and n falls back to 0, which reads as today.
            n = try {
                val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("UTC") }
                ((sdf.parse(remindDate).time - sdf.parse(todayDate).time) / 86400000L).toInt()
            } catch (e: Throwable) { 0 }

            // Priority order: done beats everything, then overdue (past), today, and near
            // (future).
            val status = when {
                isOperated -> "done"
                n < 0 -> "overdue"
                n == 0 -> "today"
                else -> "near"
            }

            // remainDays starts at n and, for non-vaccine reminders, stays there apart from the
            // clamp below.
            var remainDays = n
            // remindType 2 counts as a vaccine. Its remainDays becomes the days from remindDate to
            // the expiry, not from today.
            val isVaccine = asInt(get(item, "remindType"), 0) == 2
            if (isVaccine) {
                // Falls back to suggestedDate when expiryDate is empty.
                val expiryDate = (asString("", get(item, "expiryDate"))).let { if (isEmpty(it)) asString("", get(item, "suggestedDate")) else it }
                val expiryDatePrefix = prefix(10, expiryDate)
                // 距离有效期天数：有效期-提醒日
                remainDays = try {
                    // If parsing fails, remainDays keeps n. Example: an expiry 30 days after
                    // remindDate gives 30.
                    val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("UTC") }
                    ((sdf.parse(expiryDatePrefix).time - sdf.parse(remindDate).time) / 86400000L).toInt()
                } catch (e: Throwable) { remainDays }
                // An expiry before remindDate would be negative and is clamped to 0.
                if (remainDays < 0) {
                    remainDays = 0
                }
            } else if (remainDays < 0) {
                // An overdue non-vaccine reminder has negative n, so remainDays is clamped to 0
                // while status still says overdue.
                remainDays = 0
            }

            // This card object uses its own keys. kind (item or care) decides which callback the
            // tap uses.
            buildJsonObject {
                put("kind", if (isVaccine) "item" else "care")
                put("cat", asString("", get(item, "remindSubtype")))
                // The title falls back to ruleName when remindTitle is empty.
                put("title", asString("", get(item, "remindTitle")).let { if (isEmpty(it)) asString("", get(item, "ruleName")) else it })
                put("status", status)
                put("remainDays", remainDays)
                put("petName", asString("", get(item, "petName")))
                put("petAvatar", asString("", get(item, "petAvatar")))
                // petId, ruleId and itemId are kept only so the tap handler can pass them on.
                put("petId", asString("", get(item, "petId")))
                put("ruleId", asString("", get(item, "ruleId")))
                put("itemId", asString("", get(item, "itemId")))
            }
        }

    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(c_2.i0("fas fa-paw"), contentDescription = null, modifier = Modifier.size(14.dp), tint = Accent)
        Spacer(modifier = Modifier.width(6.dp))
        // The selected date string takes the remaining width, pushing the badges to the right.
        Text(
            selectedDate,
            modifier = Modifier.weight(1f),
            color = TextPrimary,
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold,
        )
        // The reminder badge and its gap appear only when the day has at least one reminder.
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
        // The record count badge is always shown, including "0 条记录".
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
    // 1dp divider between the header and the cards.
    Box(modifier = Modifier.fillMaxWidth().height(1.dp).background(DividerColor))
    Spacer(modifier = Modifier.height(12.dp))

    // The empty message shows only when the day has neither records nor reminders.
    if (dayRecords.isEmpty() && actionCards.isEmpty()) {
        IconLabelRow("fas fa-paw", "今天没有记录")
    } else {
        // 先显示 actionCards
        actionCards.forEach { actionCardData ->
            RecordCard(actionCardData, onClick = {
                if (asString("", get(actionCardData, "kind")) == "item") {
                    // Vaccine (item) cards hand their itemId to onDateSelect, which CalendarScreen
                    // wires to onNavigate.
                    onDateSelect(asString("", get(actionCardData, "itemId")))
                } else {
                    onRecordClick(asString("", get(actionCardData, "petId")), asString("", get(actionCardData, "ruleId")))
                }
            })
            Spacer(modifier = Modifier.height(8.dp))
        }
        // 再显示 dayRecords
        if (actionCards.isNotEmpty() && dayRecords.isNotEmpty()) Spacer(modifier = Modifier.height(4.dp))
        // dense = false, so each card shows only the time of day, since the date is the selected
        // one.
        if (dayRecords.isNotEmpty()) RecordList(
            records = dayRecords,
            dense = false,
            onEdit = onRecordEdit,
            onDelete = onRecordDelete,
        )
    }
}

/**
 * Borderless icon button with no ripple. The icon string goes through c_2.i0, like every icon in
 * this file.
 */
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
        Icon(c_2.i0(icon), contentDescription = null, modifier = Modifier.size(20.dp), tint = IconTint)
    }
}

/**
 * Name text colour in the ShowEmptyInfo chip.
 */
private val colorHint = Color(0xFF9CA3AF)

/**
 * Tint of the empty-state icon in IconLabelRow.
 */
private val colorIcon = Color(0xFF0F9D73)

/**
 * Background of the ShowEmptyInfo chip.
 */
private val colorChipBackground = Color(0xFFF3F4F6)

/**
 * Two-segment switch that reports 0 or 1 and leaves the state to the caller. It ends with its own
 * 16dp spacer, so callers get the gap below it.
 */
@Composable
fun TabRow(selectedTab: Int, onTabSelected: (Int) -> Unit) {
    // An Int passed to RoundedCornerShape is a percentage of the shorter side (30%), not dp.
    Row(
        modifier = Modifier.fillMaxWidth()
            .clip(RoundedCornerShape(30)).background(ColorPalette.rounded0800)
            .padding(4.dp)
    ) {
        // Selection is derived only from selectedTab, so both items redraw when the caller updates
        // it.
        TabItem(modifier = Modifier.weight(1f), label = "当天记录", icon = c_2.i0("fas fa-calendar-alt"), selected = selectedTab == 0, onClick = { onTabSelected(0) })
        TabItem(modifier = Modifier.weight(1f), label = "时光轴", icon = c_2.i0("fas fa-stream"), selected = selectedTab == 1, onClick = { onTabSelected(1) })
    }
    Spacer(Modifier.height(16.dp))
}

/**
 * Pet chip: the avatar from iconUrl, or a paw on a coloured circle when the URL is blank, then the
 * name on one line. RecordCard uses it for the pet name.
 */
@Composable
fun ShowEmptyInfo(text: String, iconUrl: String) {
    // 20% corner rounding, using the same percentage overload as TabRow.
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(20))
            .background(colorChipBackground)
            .padding(start = 3.dp, top = 1.dp, end = 8.dp, bottom = 1.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Any non-blank string is treated as an avatar URL and loaded. A blank one falls back to
        // the paw.
        if (iconUrl.isNotBlank()) {
            LoadIcon(
                iconUrl,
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
        // Names longer than the space are clipped to one line.
        Text(
            text = text,
            fontSize = 10.5.sp,
            color = colorHint,
            fontWeight = FontWeight.SemiBold,
            maxLines = 1
        )
    }
}

/**
 * The selected segment is raised with a 4dp shadow and a white fill. Unselected segments are flat
 * and transparent, so the TabRow background shows through.
 */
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

/**
 * Centred empty-state block, an icon over a message. It is used for "no match" and "no records".
 */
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

/**
 * Edit dialog holding local copies of the record's time (first 16 characters), amount and remark.
 * Nothing is written until 保存 calls onSave with those three strings in that order. The fields are
 * captured once by remember, so a change to record does not reset them while the dialog stays
 * composed.
 */
@Composable
fun RecordEditor(record: JsonObject, onDismiss: () -> Unit, onSave: (String, String, String) -> Unit) {
    // Type 0 hides the amount field below. Its original value is still passed to onSave.
    val recordType = recordTypeKey(record)
    var recordTime by remember { mutableStateOf(JsonUtils.orDefault("", JsonUtils.getValue(record, "recordTime")).take(16)) }
    var amount by remember { mutableStateOf(JsonUtils.orDefault("", JsonUtils.getValue(record, "amount"))) }
    var remark by remember { mutableStateOf(JsonUtils.orDefault("", JsonUtils.getValue(record, "remark"))) }
    var showDateTimePicker by remember { mutableStateOf(false) }
    // onDismissRequest covers back presses and taps outside the dialog; both simply close without
    // saving.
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
                // The time is shown as a button label. Tapping it opens the date-time picker
                // instead of allowing free typing.
                TextButton(onClick = { showDateTimePicker = true }) {
                    Text(recordTime)
                }
                // Every type except 0 can edit the amount.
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
    if (showDateTimePicker) {
        // Confirm stores the picked value in recordTime as given. The edit is saved only later, by
        // 保存.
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

/**
 * Colour of the vertical timeline line in RecordList.
 */
val colorWeekend = Color(4293239876L)
/**
 * Colour of the time text on each RecordCard.
 */
val colorPrimary = Color(4278481639L)
val colorAccent = Color(4287404047L)
val colorInfo = Color(4280963082L)
val colorDai = Color(4292016787L)
val colorJi = Color(4280539304L)
val colorDivider = Color(4291020485L)
/**
 * Used by MonthGrid both to chunk cells into weeks and to pad the last week.
 */
const val DAYS_IN_WEEK = 7

/**
 * Timeline card for one record. It shows a round icon, the time, the remark, pet and category
 * chips and optional images. A type-2 record also shows its amount, and a record with a positive
 * id gets edit and delete buttons. dense selects the smaller sizes and the full date in the time
 * line.
 */
@Composable
fun RecordCard(
    r: JsonObject,
    dense: Boolean,
    onEdit: (JsonObject) -> Unit,
    onDelete: (JsonObject) -> Unit,
) {
    val rt = recordTypeKey(r)
    // In dp: the icon circle is 34 when dense and 38 otherwise.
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
                // The dot before the time uses colorCheckOut for type 4 and colorRecordDot for
                // every other type.
                Box(
                    Modifier.size(6f.dp).clip(CircleShape)
                        .background(if (rt == 4) colorCheckOut else colorRecordDot)
                )
                Spacer(Modifier.width(4f.dp))
                var timeStr = orEmpty("", getField(r, "recordTime"))
                // Times shorter than 16 characters are shown whole. Otherwise dense keeps
                // characters 0–15 (date and hh:mm) and non-dense keeps 11–15, assuming a date, one
                // separator and then the time.
                if (timeStr.length >= 16) {
                    timeStr = if (dense) timeStr.take(16) else timeStr.substring(11, 16)
                }
                Text(
                    text = timeStr,
                    fontSize = if (dense) 11f.sp else 12f.sp,
                    color = colorPrimary,
                    fontWeight = FontWeight.Medium,
                    letterSpacing = 0.2f.sp
                )
            }

            // 事件描述
            Text(
                text = getRemarkText(r),
                fontSize = if (dense) 14f.sp else 15f.sp,
                color = colorTextPrimary,
                fontWeight = FontWeight.SemiBold,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )

            Spacer(Modifier.height(3f.dp))

            // 标签行（宠物 + 分类）
            Row(horizontalArrangement = Arrangement.spacedBy(6f.dp), verticalAlignment = Alignment.CenterVertically) {
                val petName = JsonUtils.stringOrDefault("", getField(r, "petName"))
                // The pet chip appears only with a non-blank petName. A missing avatar falls back
                // to the paw inside ShowEmptyInfo.
                if (petName.isNotBlank()) ShowEmptyInfo(
                    petName, orEmpty("", getField(r, "petAvatar"))
                )
                // The category label is always shown.
                showLabel(getCategoryLabel(r))
            }

            // 图片显示
            // "images" is either a JSON array or a string holding one
            val images = remember(r) {
                // Parsed once per record through remember(r), not on every recomposition.
                val imagesElement = r["images"]
                var urls: List<String> = emptyList()
                if (imagesElement != null) {
                    // runCatching turns a malformed JSON string or a failure in collectImageUrls
                    // into no images, so the card still renders.
                    urls = runCatching {
                        when (imagesElement) {
                            is JsonArray -> collectImageUrls(imagesElement)
                            is JsonPrimitive -> {
                                // JsonNull is also a JsonPrimitive. contentOrNull returns null for
                                // it, and that is treated as blank here.
                                val raw = imagesElement.contentOrNull ?: ""
                                if (raw.isNotBlank()) {
                                    // A string that parses to anything other than an array yields
                                    // no images.
                                    val parsed = Json.parseToJsonElement(raw)
                                    if (parsed is JsonArray) collectImageUrls(parsed) else emptyList()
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
                        // previewOnClick receives the full URL list and this image's index.
                        LoadIcon(
                            imgUrl,
                            Modifier.size(imgSize.dp).clip(RoundedCornerShape(6f.dp))
                                .previewOnClick(images, idx),
                        )
                    }
                }
            }
        }

        // An amount is shown only for type 2 and only when non-blank, prefixed with ¥.
        if (rt == 2) {
            val amount = orEmpty("", getField(r, "amount"))
            if (amount.isNotBlank()) {
                Spacer(Modifier.width(8.dp))
                Text(
                    text = "¥$amount",
                    fontSize = 14.sp,
                    fontWeight = FontWeight.ExtraBold,
                    color = colorTextPrimary,
                    modifier = Modifier.padding(top = 4.dp)
                )
            }
        }

        // 操作按钮
        if (getRecordId(r) > 0) {
            // Records without a positive id from getRecordId get neither edit nor delete.
            Row(
                Modifier.padding(top = 2f.dp),
                horizontalArrangement = Arrangement.spacedBy(6f.dp)
            ) {
                // Each button keeps its own remembered interaction source. The taps pass this
                // card's JsonObject to the callbacks unchanged.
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
 * Stacks RecordCards over a 2dp vertical line set 18dp from the left. The line is drawn first, so
 * it sits behind the cards.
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
            // A plain Column composes every card at once in the given order, which fits inside the
            // outer verticalScroll.
            records.forEach { r ->
                RecordCard(r, dense, onEdit, onDelete)
            }
        }
    }
}
