/*
 * Draws a tab bar and, below it, one of three bodies chosen by selectedTabState. Tab 0 shows a
 * record status filter and the writableItemsState list as RecordItem rows. Tab 1 shows the same
 * writableItemsState list as WritableItem rows. Every other index shows a report status filter and
 * reportsState as ReportItem rows. Clicks never write the tab or list states directly; they go to
 * viewModel or onItemClick, and the screen redraws when those states change.
 */
package app.article

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose.EmptyPlaceholder
import app.ui.theme.PageText

class ReportScreenContent(
    private val writableItemsState: MutableState<List<Any?>>,
    private val onItemClick: (String) -> Unit,
    private val viewModel: RecordViewModel,
    private val tabTitles: List<String>,
    private val selectedTabState: MutableState<Int>,
    private val records: List<Any?>,
    private val recordStatusState: MutableState<String>,
    private val selectedRecordState: MutableState<Any?>,
    private val draftState: MutableState<Any?>,
    private val submitState: MutableState<Any?>,
    private val reportItems: List<Any?>,
    private val reportStatusState: MutableState<String>,
    private val reportsState: MutableState<List<Any?>>
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // paddingValues is applied before fillMaxSize and background, so the beige fill starts
        // inside the insets passed in by the caller.
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize()
                .background(Color(0xFFFAF5EC))
        ) {
            // Tab bar: the first and last tabs get rounded outer corners
            Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 36.dp, vertical = 12.dp)) {
                // The highlight is derived only from selectedTabState, so a tab looks selected
                // only once the view model has updated that state.
                tabTitles.forEachIndexed { index, title ->
                    val selected = selectedTabState.value == index
                    // Index 0 is checked first, so with a single tab only the start corners are
                    // rounded. With three tabs, tab 0 is rounded on the left, tab 2 on the right,
                    // and tab 1 stays square.
                    val shape = when (index) {
                        0 -> RoundedCornerShape(topStart = 15.dp, bottomStart = 15.dp)
                        tabTitles.lastIndex -> RoundedCornerShape(topEnd = 15.dp, bottomEnd = 15.dp)
                        else -> RoundedCornerShape(0)
                    }
                    // Each tab takes weight 1f, so three tabs split the row's width after its 36
                    // dp horizontal padding into equal thirds. The clip and the border use the
                    // same shape, so the corners match.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .height(34.dp)
                            .clip(shape)
                            .background(if (selected) Color(0xFFA86A3E) else Color.White)
                            .border(1.dp, Color(0xFFE6AC82), shape)
                            .clickable { viewModel.selectTab(index) },
                        contentAlignment = Alignment.Center
                    ) {
                        Text(title, color = if (selected) Color.White else Color(0xFFE6AC82), fontSize = 13.sp)
                    }
                }
            }
            // Any value other than 0 or 1 falls into the report branch, including indexes beyond
            // the tab count.
            when (selectedTabState.value) {
                0 -> {
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text("记录状态：", color = PageText, fontSize = 13.sp)
                        // remember(viewModel) keeps the same UpdateTextAction across
                        // recompositions until viewModel changes. Kind 0 makes a chosen value
                        // update the record status and reload rows.
                        com.bumptech.glide.c_2.B(
                            records,
                            recordStatusState.value,
                            remember(viewModel) { UpdateTextAction(viewModel, 0) }
                        )
                    }
                    // The empty check and the list both read writableItemsState.value, so an empty
                    // list shows the placeholder instead of an empty LazyColumn.
                    if (writableItemsState.value.isEmpty()) {
                        EmptyPlaceholder("暂无申请记录")
                    } else {
                        LazyColumn(
                            modifier = Modifier.fillMaxSize(),
                            contentPadding = PaddingValues(horizontal = 12.dp, vertical = 6.dp)
                        ) {
                            // Each RecordItem gets the shared selection, draft and submit states,
                            // so all rows read and write the same three values.
                            items(writableItemsState.value) { record ->
                                RecordItem(
                                    record = record,
                                    selectedRecordState = selectedRecordState,
                                    draftState = draftState,
                                    submitState = submitState,
                                    onItemClick = onItemClick,
                                    viewModel = viewModel
                                )
                            }
                        }
                    }
                }

                // Reads the same writableItemsState as tab 0, so whatever list is current there is
                // shown here with WritableItem rows.
                1 -> {
                    if (writableItemsState.value.isEmpty()) {
                        EmptyPlaceholder("暂无可写报告的项目")
                    } else {
                        LazyColumn(
                            modifier = Modifier.fillMaxSize(),
                            contentPadding = PaddingValues(horizontal = 12.dp, vertical = 6.dp)
                        ) {
                            items(writableItemsState.value) { item ->
                                WritableItem(item = item, onItemClick = onItemClick)
                            }
                        }
                    }
                }

                else -> {
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 6.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text("报告状态：", color = PageText, fontSize = 13.sp)
                        com.bumptech.glide.c_2.B(
                            reportItems,
                            reportStatusState.value,
                            remember(viewModel) { UpdateTextAction(viewModel, 1) }
                        )
                    }
                    // Only reportsState is checked here; reportItems feed the filter above and do
                    // not affect the empty state.
                    if (reportsState.value.isEmpty()) {
                        EmptyPlaceholder("暂无报告记录")
                    } else {
                        // Each report is drawn with ReportItem and passes onItemClick through, the
                        // same callback the other two tabs use.
                        com.bumptech.glide.c_2.l(reportsState.value) { report ->
                            ReportItem(report = report, onItemClick = onItemClick)
                        }
                    }
                }
            }
        }
    }
}
