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
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.draw.clip
import kotlinx.serialization.json.JsonObject

/*
 * The rows of my public tests (ReportScreenContent, publictest/my): an application with its actions, an
 * application a report can be written for, and a report of mine. [onItemClick] opens a route.
 */

private fun Any?.field(key: String) = JsonUtils.getString("", JsonUtils.getElement(this, key))

/** The route that writes the report of the application [record]. */
private fun writeRoute(record: Any?) = "publictest/write/${record.field("testingId")}?applyId=${record.field("applyId")}&mode=new"

/**
 * An application: the card ([ProductCardContent]: its cover, status and the actions of that status),
 * its test opened on a tap. 收货 and 删除 ask first, by setting [selectedRecordState] to it and [submitState] or
 * [draftState] to true; 联系客服 asks for the service contact ([RecordViewModel.loadContact]); 写报告 and 重新申请
 * open their pages.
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
    val card = remember(record, viewModel, onItemClick) {
        ProductCardContent(
            record as JsonObject, record.field("status").toIntOrNull() ?: 0,
            onReceive = { selectedRecordState.value = record; submitState.value = true },
            orderId = record.field("applyId"),
            onContact = { viewModel.loadContact() },
            onReport = { onItemClick(writeRoute(it)) },
            onDelete = { selectedRecordState.value = record; draftState.value = true },
            onReapply = { onItemClick("publictest/apply/$it") },
            reapplyKey = record.field("testingId"),
        )
    }
    Column(Modifier.fillMaxWidth().padding(vertical = 6.dp).clip(RoundedCornerShape(10.dp)).background(Color.White)
        .clickable { onItemClick("publictest/detail/" + record.field("testingId")) }.padding(10.dp)) {
        card(this, currentComposer, 0)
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
