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
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.category.CategoryNames
import app.json.JsonObject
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

const val INITIAL_INDEX = 0

// ---------- Theme colors ----------
val SandColor = Color(0xFFE5DDC4)
val SubtitleColor = Color(0xFFA09880)
val CreamColor = Color(0xFFFDF3EA)
val BronzeColor = Color(0xFFA0744A)
val DateRangeBackground = Color(0xFFF8F4E8)
val TabBorderColor = Color(0xFFE9E2CD)
val TaupeColor = Color(0xFFDDD4BC)
val SearchInputTextColor = Color(0xFF5A4F3D)

// 优先取 recordType，其次 type，默认 1
fun recordTypeKey(record: JsonObject): Int =
    JsonUtils.intOrDefault(
        JsonUtils.element(record, "recordType"),
        JsonUtils.intOrDefault(JsonUtils.element(record, "type"), 1)
    )

/**
 * Emits several sibling rows without a container of its own, so the caller's column-like parent
 * decides their layout.
 */
@Composable
fun renderSearchPanel(
    viewModel: RecordsViewModel,
    onEnterRecorded: (record: JsonObject) -> Unit,
    onNavigateToPage: (record: JsonObject) -> Unit
) {
    // contentState holds the start date and contentRange the end date. A blank value means no date
    // is set.
    val activeFilter by viewModel.timeRange.collectAsState()
    val contentState by viewModel.startDate.collectAsState()
    val contentRange by viewModel.endDate.collectAsState()
    val recordsFilterState by viewModel.categoryFilter.collectAsState()
    val allRecordsState by viewModel.records.collectAsState()
    val recordsFilterState2 by viewModel.loaded.collectAsState()
    // The query lives only in remember, so it resets when the panel leaves composition or the
    // activity is recreated. It is never sent to the view model.
    var searchText by remember { mutableStateOf("") }
    var showStartPicker by remember { mutableStateOf(false) }
    var showEndPicker by remember { mutableStateOf(false) }

    // ───── 时间范围 Tab ─────
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Keys are passed to setFilter and compared with timeRange. Labels are only displayed.
        val tabs = listOf(
            "all" to "全部", "week" to "近一周",
            "month" to "近一月", "year" to "近一年"
        )
        tabs.forEach { (key, label) ->
            val active = activeFilter == key
            // The tab list is fixed, so each remembered interaction source keeps the same slot
            // across recompositions. A null indication removes the click ripple.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .clip(RoundedCornerShape(20.dp))
                    .background(if (active) Primary else Color.White)
                    .border(1.dp, if (active) Primary else TabBorderColor, RoundedCornerShape(20.dp))
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) { viewModel.setFilter(key) }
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
            // A blank date shows the placeholder in the hint color instead of an empty label.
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
                // Drawn under the text field in the same Box, so it acts as a placeholder until
                // the first character is typed.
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
            // The clear button exists only while there is text. Resetting to empty hides it
            // together with the suggestions.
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
    // Recomputed only when the records or the trimmed query change. Category suggestions always
    // come first, then the record matches.
    val searchResults: List<SuggestItem> = remember(allRecordsState, trimmedQuery) {
        // Trimming makes a whitespace-only query count as empty, which yields no suggestions and
        // the unfiltered record list.
        if (trimmedQuery.isEmpty()) {
            emptyList()
        } else {
            buildList {
                // 1. 分类关键词搜索（分类名包含关键词）
                allRecordsState
                    .filter { JsonUtils.stringOrEmpty(JsonUtils.element(it, "subType")).isNotBlank() }
                    .groupBy { JsonUtils.stringOrEmpty(JsonUtils.element(it, "subType")) }
                    .map { (subType, records) ->
                        val displayName = JsonUtils.stringOrEmpty(JsonUtils.element(records.first(), "categoryName"))
                            .ifBlank { subType }
                        // The display name comes from the first record in each subType group,
                        // falling back to the subType itself. For example, three records with
                        // subType "vaccine" and a blank categoryName give the title "vaccine" and
                        // the subtitle "3 条记录". Groups keep the order in which each subType first
                        // appears.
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
                        // Matches are case-insensitive on remark or symptom. take(5) keeps the
                        // first five in the order of records, not the newest five. The time in the
                        // subtitle keeps at most its first 16 characters.
                        JsonUtils.stringOrEmpty(JsonUtils.element(it, "remark")).contains(trimmedQuery, ignoreCase = true) ||
                            JsonUtils.stringOrEmpty(JsonUtils.element(it, "symptom")).contains(trimmedQuery, ignoreCase = true)
                    }
                    .take(5)
                    .forEach { record ->
                        add(
                            SuggestItem(
                                name = null,
                                title = getRecordTitle(record),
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
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 6.dp)
                .clip(RoundedCornerShape(18.dp))
                .background(Color.White)
                .border(1.dp, BorderLight, RoundedCornerShape(18.dp))
        ) {
            // A divider goes before every item except the first, so the list shows no line at its
            // top or bottom.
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
                            // Only category suggestions carry a name, so a record suggestion just
                            // clears the query. Clearing the query also empties searchResults,
                            // which hides this list.
                            item.name?.let { viewModel.setCategoryFilter(it) }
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
                        Text(text = item.icon, fontSize = 15.sp)
                    }
                    Spacer(modifier = Modifier.width(10.dp))
                    Column(modifier = Modifier.weight(1f)) {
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
                        // The badge marks category suggestions, which are the only ones that
                        // filter when tapped.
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
                // The label comes from the categoryName of the first loaded record with this
                // subType. When no such record exists or its name is blank, CategoryNames supplies
                // the name instead.
                val matched = allRecordsState.firstOrNull {
                    JsonUtils.stringOrEmpty(JsonUtils.element(it, "subType")) == recordsFilterState
                }
                val categoryName = JsonUtils.stringOrEmpty(matched?.let { JsonUtils.element(it, "categoryName") })
                    .takeIf { it.isNotBlank() }
                    ?: CategoryNames.nameOf(recordsFilterState)
                Text(
                    text = "分类：$categoryName",
                    color = Primary,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }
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
        // Keyed only on records and the trimmed query. Unlike the suggestion list, subType also
        // matches here, so a record can appear in this list without appearing among the content
        // suggestions.
        val matched = if (trimmedQuery.isEmpty()) {
            allRecordsState
        } else {
            allRecordsState.filter {
                JsonUtils.stringOrEmpty(JsonUtils.element(it, "remark")).contains(trimmedQuery, ignoreCase = true) ||
                    JsonUtils.stringOrEmpty(JsonUtils.element(it, "symptom")).contains(trimmedQuery, ignoreCase = true) ||
                    JsonUtils.stringOrEmpty(JsonUtils.element(it, "subType")).contains(trimmedQuery, ignoreCase = true)
            }
        }
        // The sort compares recordTime as plain strings, newest first, so the order is
        // chronological only while every recordTime uses the same fixed-width format. Records with
        // a blank or missing time sort last.
        matched.sortedWith(compareByDescending { JsonUtils.stringOrEmpty(JsonUtils.element(it, "recordTime")) })
    }

    // The gap is smaller when the filter chip row is shown, since that row adds its own top and
    // bottom padding.
    Spacer(modifier = Modifier.height(if (recordsFilterState.isBlank()) 10.dp else 4.dp))

    // The empty hint waits for the loaded flag, so nothing shows while the first load is still
    // pending.
    if (filteredRecords.isEmpty()) {
        // 无搜索结果提示
        if (recordsFilterState2) {
            EmptyState("fas fa-search", "没有匹配的记录")
        }
    } else {
        RecordList(filteredRecords, true, onEnterRecorded, onNavigateToPage)
        // Collected only when the list is non-empty, so the load-more button never appears under
        // the empty state.
        val hasMore by viewModel.hasMore.collectAsState()
        if (hasMore) {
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

    if (showStartPicker) {
        // A blank start date is passed as null, so the dialog opens without a preset. Dismissing
        // leaves the date unchanged.
        DateSelectDialog(
            initialDate = contentState.ifBlank { null },
            onDismiss = { showStartPicker = false },
            onConfirm = { date ->
                viewModel.setStartDate(date)
                showStartPicker = false
            }
        )
    }
    if (showEndPicker) {
        // Same rule as the start picker: a blank end date becomes null, and only confirm updates
        // the view model.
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
