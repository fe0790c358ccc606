/*
 * Builds the bodies of two list screens as composable lambdas that take PaddingValues and draw
 * from state holders the caller passes in. In the record list, the search field, status chips and
 * dialogs write into the shared MutableState objects and forward filter, paging, update and edit
 * requests to RecordListViewModel, while recordItems supplies the rows. In the reminder list, the
 * group chips, toolbar buttons and bottom bar call methods on InstanceFactory and change the
 * shared tags selection, while reminderItems supplies the rows. Both bodies read their state while
 * composing, so a change made from any of these callbacks redraws the content.
 */
package app.pet

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.json.intOrNull
import app.json.orDefault
import app.model.GroupKeys
import app.theme.BorderColor
import app.theme.HintText
import app.theme.NeutralButton
import app.theme.Primary
import app.theme.PrimaryText
import app.theme.SecondaryText
import app.theme.TertiaryText
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import kotlinx.serialization.json.JsonObject

/** Content of the record list: search bar, status filter chips, the list and its dialogs. */
internal fun recordListContent(
    listState: LazyListState,
    viewModel: RecordListViewModel,
    records: MutableState<*>,
    recordExtras: MutableState<*>,
    loading: MutableState<Boolean>,
    onRecordClick: (JsonObject) -> Unit,
    hasMore: MutableState<Boolean>,
    searchQuery: MutableState<String>,
    selectedStatus: MutableState<String>,
    statusCounts: MutableState<JsonObject?>,
    actionTarget: MutableState<JsonObject?>,
    editTarget: MutableState<JsonObject?>
): @Composable (PaddingValues) -> Unit = {
    Box(Modifier.fillMaxSize()) {
        // The Column stacks the search bar, the status chips and the list. The two dialogs are
        // composed after it inside the same Box.
        Column(Modifier.fillMaxSize()) {
            // Clip, background and border all use the same 30dp rounded shape, so the fill and the
            // outline line up. The padding after the border keeps the icon and text inside the
            // outline, and the padding before it spaces the bar from the screen edges.
            Row(
                modifier = Modifier
                    .padding(start = 20.dp, top = 10.dp, end = 20.dp, bottom = 10.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(30.dp))
                    .background(Color.White)
                    .border(1.dp, BorderColor, RoundedCornerShape(30.dp))
                    .padding(horizontal = 16.dp, vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(c_2.i0("fas fa-search"), null, Modifier.size(14.dp), tint = HintText)
                Spacer(Modifier.width(8.dp))
                // Every keystroke goes straight into searchQuery, which is also passed to
                // recordItems below. The decorationBox draws only the bare field, so there is no
                // placeholder or label.
                BasicTextField(
                    value = searchQuery.value,
                    onValueChange = { searchQuery.value = it },
                    modifier = Modifier.weight(1f),
                    textStyle = TextStyle(color = PrimaryText, fontSize = 13.sp),
                    singleLine = true,
                    decorationBox = { innerTextField -> innerTextField() }
                )
            }
            // Because the padding comes after horizontalScroll, it is part of the scrolled content
            // and moves with the chips.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .horizontalScroll(rememberScrollState())
                    .padding(horizontal = 20.dp)
                    .padding(bottom = 10.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Each statusFilters entry is split into a key and a label, so the chips appear in
                // statusFilters order.
                for ((key, label) in statusFilters) {
                    val selected = selectedStatus.value == key
                    // A negative count means the status has no count to show
                    val count = orDefault(intOrNull(statusCounts.value, key), -1)
                    // A click first sets the local selection and then asks the view model to
                    // filter. Clicking the chip that is already selected still calls
                    // filterByStatus again.
                    Row(
                        modifier = Modifier
                            .clip(RoundedCornerShape(30.dp))
                            .background(if (selected) Primary else Color.White)
                            .border(1.5.dp, if (selected) Primary else BorderColor, RoundedCornerShape(30.dp))
                            .clickable {
                                selectedStatus.value = key
                                viewModel.filterByStatus(key)
                            }
                            .padding(horizontal = 14.dp, vertical = 6.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            label,
                            color = if (selected) Color.White else SecondaryText,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Medium
                        )
                        // The number is shown only when the count is not the -1 fallback from
                        // orDefault. A real count of 0 still shows as "0".
                        if (count >= 0) {
                            Spacer(Modifier.width(2.dp))
                            Text(
                                count.toString(),
                                color = (if (selected) Color.White else SecondaryText).copy(alpha = 0.75f),
                                fontSize = 10.sp
                            )
                        }
                    }
                }
            }
            // The flag passed here is true only while hasMore is true and loading is false. For
            // example, hasMore=true with loading=true gives false. The lambda asks the view model
            // for the next page.
            d_2.D(listState, 0, hasMore.value && !loading.value) { viewModel.loadMore() }
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState,
                contentPadding = PaddingValues(start = 20.dp, top = 2.dp, end = 20.dp, bottom = 30.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // actionTarget and editTarget are shared with the dialogs below. A non-null value
                // in either one opens the matching dialog.
                recordItems(
                    records,
                    recordExtras,
                    loading,
                    selectedStatus,
                    searchQuery,
                    onRecordClick,
                    actionTarget,
                    editTarget,
                    hasMore
                )
            }
        }
        // The dialog receives three callbacks: dismiss, which only clears the target; confirm,
        // which updates and then clears; and a third that clears and then opens the record.
        // Clearing before onRecordClick means the dialog is already closed when the record opens.
        actionTarget.value?.let { record ->
            RecordActionDialog(
                record,
                { actionTarget.value = null },
                { result ->
                    viewModel.updateRecord(record, result)
                    // The captured record is passed to updateRecord before this line clears
                    // actionTarget, so the update still gets the original object.
                    actionTarget.value = null
                },
                {
                    actionTarget.value = null
                    onRecordClick(record)
                }
            )
        }
        // This follows the same pattern as the action dialog but has only dismiss and save. The
        // two dialogs are independent, so both show if both targets are non-null.
        editTarget.value?.let { record ->
            RecordEditDialog(
                record,
                { editTarget.value = null },
                { result ->
                    viewModel.editRecord(record, result)
                    editTarget.value = null
                }
            )
        }
    }
}

/** Content of the reminder list: group chips, toolbar, the list or an empty state, and the multi-select bar. */
internal fun reminderListContent(
    items: ArrayList<JsonObject>,
    scrollState: LazyListState,
    query: String,
    state: InstanceFactory,
    entries: MutableState<List<JsonObject>?>,
    selectedKey: MutableState<String>,
    multiSelect: MutableState<Boolean>,
    tags: SnapshotStateList<String>,
    flags: MutableState<List<JsonObject>>,
    flag: MutableState<Boolean>,
    selectedId: MutableState<*>,
    context: Context
): @Composable (PaddingValues) -> Unit = {
    Box(Modifier.fillMaxSize()) {
        Column(Modifier.fillMaxSize()) {
            // A null entries value is treated as an empty list.
            val groups = entries.value ?: emptyList()
            // With zero or one group, no chip row is drawn, so the group cannot be changed from
            // this screen.
            if (groups.size > 1) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .horizontalScroll(rememberScrollState())
                        .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 10.dp),
                    horizontalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    for (group in groups) {
                        // A chip is highlighted when its GroupKeys.keyOf key equals selectedKey.
                        // The click only calls selectGroup and does not write selectedKey itself.
                        val key = GroupKeys.keyOf(group)
                        GroupChip(group, key == selectedKey.value, { state.selectGroup(key) })
                    }
                }
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // This button appears only outside multi-select mode. It clears tags before
                // switching the mode on, so an earlier selection is not carried over.
                if (!multiSelect.value) {
                    ToolbarButton(
                        "\u2611 \u591a\u9009\u6682\u505c",
                        onClick = {
                            tags.clear()
                            multiSelect.value = true
                        }
                    )
                }
                // The button appears when at least one entry in flags has "paused" equal to 1. A
                // missing value falls back to 0 and does not count. For example,
                // [{paused:0},{paused:1}] shows it, while [{paused:0}] does not.
                if (flags.value.any { orDefault(intOrNull(it, "paused"), 0) == 1 }) {
                    ToolbarButton("\u25b6 \u4e00\u952e\u6062\u590d", true, { state.resumeAll() })
                }
            }
            // The empty state needs both flag to be true and items to be empty. If flag is false,
            // an empty LazyColumn is shown instead.
            if (flag.value && items.isEmpty()) {
                // This flag picks the message pair. One pair is used when flags has entries but
                // items is empty, and the other when flags itself is empty.
                val empty = flags.value.isEmpty()
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 40.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text("\uD83D\uDD15", fontSize = 48.sp)
                    Spacer(Modifier.height(10.dp))
                    Text(
                        if (!empty) "\u63d0\u9192\u5747\u5df2\u5173\u95ed" else "\u6682\u65e0\u63d0\u9192\u9879\u76ee",
                        color = TertiaryText,
                        fontSize = 14.sp
                    )
                    Spacer(Modifier.height(4.dp))
                    Text(
                        if (!empty) {
                            "\u70b9\u51fb\u53f3\u4e0a\u89d2\u300c\u7ba1\u7406\u300d\u53ef\u91cd\u65b0\u5f00\u542f"
                        } else {
                            "\u70b9\u51fb\u300c\u6dfb\u52a0\u300d\u521b\u5efa\u81ea\u5b9a\u4e49\u63d0\u9192"
                        },
                        color = HintText,
                        fontSize = 13.sp
                    )
                }
            } else {
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = scrollState,
                    // Leaves room for the multi-select bar at the bottom
                    contentPadding = PaddingValues(
                        start = 16.dp,
                        end = 16.dp,
                        bottom = if (multiSelect.value) 80.dp else 16.dp
                    ),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // reminderItems receives the same tags list and multiSelect state as the
                    // bottom bar. A selection made in a row therefore changes the count shown
                    // there.
                    reminderItems(items, tags, query, state, multiSelect, selectedId)
                }
            }
        }
        // The bar is aligned to the bottom of the Box, on top of the list. navigationBarsPadding
        // keeps its buttons above the system navigation bar.
        if (multiSelect.value) {
            Row(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .background(Color.White)
                    .border(1.dp, Color(0xFFF0E9D5), RectangleShape)
                    .navigationBarsPadding()
                    .padding(horizontal = 16.dp, vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // tags is a SnapshotStateList, so reading its size here redraws the count whenever
                // items are added or removed.
                Text(
                    "\u5df2\u9009 ${tags.size} \u6761",
                    Modifier.weight(1f),
                    color = SecondaryText,
                    fontSize = 13.sp
                )
                Box(
                    Modifier
                        .clip(RoundedCornerShape(18.dp))
                        .background(NeutralButton)
                        .clickable {
                            // Cancel clears the selection as well as leaving the mode, so the next
                            // time the mode is entered it starts empty.
                            tags.clear()
                            multiSelect.value = false
                        }
                        .padding(horizontal = 16.dp, vertical = 8.dp)
                ) {
                    Text("\u53d6\u6d88", color = SecondaryText, fontSize = 13.sp)
                }
                Spacer(Modifier.width(8.dp))
                // toList() hands pauseSelected a separate copy of the current selection, so a
                // later tags.clear() cannot change the list it received. This click neither clears
                // tags nor leaves multi-select mode, and it still calls pauseSelected when nothing
                // is selected.
                Box(
                    Modifier
                        .clip(RoundedCornerShape(18.dp))
                        .background(Primary)
                        .clickable { state.pauseSelected(context, tags.toList()) }
                        .padding(horizontal = 16.dp, vertical = 8.dp)
                ) {
                    Text(
                        "\u23f8 \u6682\u505c\u9009\u4e2d",
                        color = Color.White,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            }
        }
    }
}
