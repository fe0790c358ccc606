package app.adoption

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.profile.FeedbackViewModel
import app.profile.SubmitFeedback
import app.ui.compose2.RecordsViewModel
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import util.JsonUtils

/* The pieces that FeedbackSettingsScreen's bodies call in this package, written from their calls. */

/** An application to adopt, as the owner's request panel lists it (an adoption application's row). */
typealias AppointmentRequest = JsonObject

/** One application in the owner's panel: the application card (AdoptionItemContent kind 0). */
@Composable
fun LazyItemScope.AppointmentRequestItem(request: AppointmentRequest, onRequestClick: (AppointmentRequest) -> Unit) =
    with(AdoptionItemContent(0, listOf(request), onRequestClick)) { Render(0) }

/** The feedback form's 提交 label: 提交中… while [submitting]. */
@Composable
fun SubmitButtonLabel(submitting: MutableState<Boolean>) = Text(if (submitting.value) "提交中…" else "提交")

/** The feedback form's 提交: topic, details and phone as typed go to submitFeedback (SubmitFeedback). */
fun FeedbackViewModel.submitFeedback(topic: String, content: String, phone: String) {
    viewModelScope.launch(block = SubmitFeedback(this, topic, phone, content))
}

private fun text(item: Any?, key: String) = JsonUtils.getString("", JsonUtils.getElement(item, key))

/** The adoption list's rows: each pet of [items] (name, breed and place) opens through [onItemClick]. */
fun LazyListScope.adoptionListItems(
    viewModel: AdoptionViewModel,
    items: MutableState<*>,
    selection: MutableState<*>,
    loading: MutableState<*>,
    onItemClick: (Any) -> Unit
) {
    val rows = (items.value as? List<*>).orEmpty().filterNotNull()
    if (rows.isEmpty() && loading.value != true) item { Text("暂无领养信息", Modifier.padding(24.dp), color = Color.Gray) }
    items(rows) { row ->
        Column(Modifier.fillMaxWidth().clickable { selection.let { @Suppress("UNCHECKED_CAST") (it as MutableState<Any?>).value = row }; onItemClick(row) }.padding(12.dp)) {
            Text(text(row, "petName").ifBlank { text(row, "title") })
            Text(listOf(text(row, "breed"), text(row, "address")).filter { it.isNotBlank() }.joinToString(" · "), color = Color.Gray)
        }
    }
}

/** The record list's rows: the records of [records] (those of the type [filter] holds, when set), each opening through [onRecordClick]. */
fun LazyListScope.recordListItems(
    records: MutableState<*>,
    filter: MutableState<*>,
    title: String,
    onRecordClick: (Any) -> Unit,
    viewModel: RecordsViewModel
) {
    val type = (filter.value as? String).orEmpty()
    val rows = (records.value as? List<*>).orEmpty().filterNotNull().filter { type.isEmpty() || text(it, "subType") == type }
    if (rows.isEmpty()) item { Text("暂无$title", Modifier.padding(24.dp), color = Color.Gray) }
    items(rows) { row ->
        Column(Modifier.fillMaxWidth().clickable { onRecordClick(row) }.padding(12.dp)) {
            Text(text(row, "title").ifBlank { title })
            Text(text(row, "recordTime").ifBlank { text(row, "createTime") }, color = Color.Gray)
        }
    }
}
