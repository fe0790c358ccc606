package app.article

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import util.JsonUtils

/*
 * The rows of my public tests (ReportScreenContent, publictest/my): an application with its actions, an
 * application a report can be written for, and a report of mine. [onItemClick] opens a route.
 */

private fun Any?.field(key: String) = JsonUtils.getString("", JsonUtils.getElement(this, key))

/** The route that writes the report of the application [record]. */
private fun writeRoute(record: Any?) = "publictest/write/${record.field("testingId")}?applyId=${record.field("applyId")}&mode=new"

/**
 * An application: its test (opened on a tap), reason and the report to write; 确认收货 and 删除申请 ask first,
 * by setting [selectedRecordState] to it and [submitState] or [draftState] to true.
 */
@Composable
internal fun RecordItem(
    record: Any?,
    selectedRecordState: MutableState<Any?>,
    draftState: MutableState<Any?>,
    submitState: MutableState<Any?>,
    onItemClick: (String) -> Unit,
    viewModel: RecordViewModel,
) {
    Column(Modifier.fillMaxWidth().padding(vertical = 6.dp)) {
        Text(record.field("testingName").ifBlank { record.field("petName") }, Modifier.clickable { onItemClick("publictest/detail/" + record.field("testingId")) }, fontWeight = FontWeight.Medium)
        Text("申请理由：" + record.field("applyReason"), color = Color(0xFF666666), fontSize = 13.sp)
        Row {
            TextButton({ onItemClick(writeRoute(record)) }) { Text("写报告") }
            TextButton({ selectedRecordState.value = record; submitState.value = true }) { Text("确认收货") }
            TextButton({ selectedRecordState.value = record; draftState.value = true }) { Text("删除申请") }
        }
    }
}

/** An application whose report can be written. */
@Composable
internal fun WritableItem(item: Any?, onItemClick: (String) -> Unit) {
    Row(Modifier.fillMaxWidth().padding(vertical = 6.dp)) {
        Text(item.field("testingName").ifBlank { item.field("petName") }, Modifier.weight(1f).padding(top = 12.dp), fontWeight = FontWeight.Medium)
        TextButton({ onItemClick(writeRoute(item)) }) { Text("写报告") }
    }
}

/** A report of mine: opened on a tap, or edited. */
@Composable
internal fun ReportItem(report: Any?, onItemClick: (String) -> Unit) {
    Row(Modifier.fillMaxWidth().padding(16.dp, 8.dp)) {
        Text(report.field("articleTitle"), Modifier.weight(1f).clickable { onItemClick("publictest/article/" + report.field("articleId")) })
        TextButton({ onItemClick("publictest/write/${report.field("articleId")}?applyId=&mode=edit") }) { Text("编辑") }
    }
}

/** Shows tab [index] of my public tests: applications (0, 1) or reports (2), loaded under their status filter. */
fun RecordViewModel.selectTab(index: Int) {
    pageIndex.value = index
    if (index < 2) loadRows(status.value) else loadItems(message.value)
}
