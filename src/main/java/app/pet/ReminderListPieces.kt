package app.pet

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.article.RecordViewModel
import app.navigation.runComposable
import app.theme.HintText
import app.theme.Primary
import app.theme.SecondaryText
import kotlinx.serialization.json.JsonObject
import util.JsonUtils

/*
 * The pieces ReminderScreen.kt's two list contents name, in their plainest form:
 * the supplies list's rows and its action and edit dialogs, the reminder list's pet chips, toolbar buttons and rows.
 */

/** The reminder list's state holder is the reminders page's view model. */
internal typealias InstanceFactory = HomeViewModel

private fun JsonObject.field(key: String): String = JsonUtils.getStringOrDefault("", JsonUtils.getString(this, key))

/**
 * The supplies list's rows: RecordListContent (its empty state after the first load
 * ([recordExtras], the view model's finished flag), the supplies of the chosen status tab, each a card whose tap is the
 * edit target and whose 操作 the action target, then the foot).
 */
@Suppress("UNCHECKED_CAST")
internal fun LazyListScope.recordItems(
    records: MutableState<*>,
    recordExtras: MutableState<*>,
    loading: MutableState<Boolean>,
    selectedStatus: MutableState<String>,
    searchQuery: MutableState<String>,
    onRecordClick: (JsonObject) -> Unit,
    actionTarget: MutableState<JsonObject?>,
    editTarget: MutableState<JsonObject?>,
    hasMore: MutableState<Boolean>,
) = RecordListContent(records as MutableState<List<JsonObject>>, recordExtras as MutableState<Boolean>, loading,
    selectedStatus as MutableState<Any?>, searchQuery as MutableState<Any?>, onRecordClick as Function1<Any?, Any?>, actionTarget as MutableState<Any?>,
    editTarget as MutableState<Any?>, hasMore as MutableState<Any?>)(this)

/** A supply's actions: pause or resume its reminder, or open it. */
@Composable
internal fun RecordActionDialog(record: JsonObject, onDismiss: () -> Unit, onAction: (String) -> Unit, onOpen: () -> Unit) {
    val paused = record.field("status") == "paused"
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(record.field("itemName")) },
        text = { TextButton(onOpen) { Text("查看详情") } },
        confirmButton = { TextButton({ onAction(if (paused) "resume" else "pause") }) { Text(if (paused) "恢复提醒" else "暂停提醒") } },
        dismissButton = { TextButton(onDismiss) { Text("取消") } },
    )
}

/** A supply's quantity, changed in place. */
@Composable
internal fun RecordEditDialog(record: JsonObject, onDismiss: () -> Unit, onSave: (Int) -> Unit) {
    var quantity by remember(record) { mutableStateOf(record.field("quantity")) }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(record.field("itemName")) },
        text = { OutlinedTextField(quantity, { quantity = it.filter(Char::isDigit) }, label = { Text("数量") }, singleLine = true) },
        confirmButton = { TextButton({ quantity.toIntOrNull()?.let(onSave) }) { Text("保存") } },
        dismissButton = { TextButton(onDismiss) { Text("取消") } },
    )
}

/** A pet's chip above the reminder list. */
@Composable
internal fun GroupChip(group: JsonObject, selected: Boolean, onClick: () -> Unit) = petSummaryCard(group, selected, onClick)

/** A small button of the reminder list's toolbar; [primary] fills it with the theme colour. */
@Composable
internal fun ToolbarButton(text: String, primary: Boolean = false, onClick: () -> Unit) {
    Text(
        text,
        Modifier.clip(RoundedCornerShape(16.dp)).background(if (primary) Primary else Color.White)
            .clickable(onClick = onClick).padding(horizontal = 12.dp, vertical = 6.dp),
        color = if (primary) Color.White else SecondaryText,
        fontSize = 12.sp,
    )
}

/** The reminder rows, each [PetListItemContent] (a tap marks or opens the rule, its switch pauses or resumes it). */
internal fun LazyListScope.reminderItems(
    items: ArrayList<JsonObject>,
    tags: SnapshotStateList<String>,
    query: String,
    state: InstanceFactory,
    multiSelect: MutableState<Boolean>,
    selectedId: MutableState<*>,
) {
    items(items.size) { index -> PetListItemContent(items, tags, query, state, multiSelect, selectedId)(this, index, currentComposer, 0) }
}

/** A reminder row ([reminderItemCard]) called with the composer passed by hand. */
fun reminderItem(item: JsonObject, expanded: Boolean, selected: Boolean, highlighted: Boolean, onClick: () -> Unit, onToggle: () -> Unit, composer: Composer, changed: Int) =
    runComposable(composer) { reminderItemCard(item, expanded, selected, highlighted, onClick, onToggle) }

/** A row's click that writes the value it is given into [state] (PetListItemContent's application rows). */
internal class StateCallback(private val state: MutableState<Any?>, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        state.value = value
    }
}

/** Kind 7: my public tests' 删除申请 on a row, which asks first ([state] set; the page's dialog deletes through [viewModel]). */
internal class StateAction(private val kind: Int, private val viewModel: RecordViewModel?, private val state: MutableState<Any?>) : (Any?) -> Unit, () -> Unit {
    /** Kind 5: the date row's click (app.ui.compose2.ComposeLambda kind 4), which opens its picker. */
    @Suppress("UNCHECKED_CAST")
    constructor(state: MutableState<*>, kind: Int) : this(kind, null, state as MutableState<Any?>)

    override fun invoke(value: Any?) {
        state.value = true
    }

    override fun invoke() {
        state.value = true
    }
}

/** A Toast of [message]. */
internal fun toast(context: Context, message: String) = Toast.makeText(context, message, Toast.LENGTH_SHORT).show()

/** A state holding [value] as of this composition, for reminderListContent's state parameters. */
@Composable
internal fun <T> stateOf(value: T): MutableState<T> = remember { mutableStateOf(value) }.also { it.value = value }
