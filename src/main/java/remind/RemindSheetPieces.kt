package remind

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.json.jsonValue
import app.json.orDefault
import app.pet.PutRuleFlags
import app.theme.AppColors
import kotlinx.serialization.json.JsonObject

/** 全选 (kind 0) or 全取消 (kind 1) of the remind sheet (app.ui.compose.ScreenContent kind 9): app.pet.PutRuleFlags. */
class BulkSelectAction(rules: List<*>, switches: SnapshotStateMap<String, Boolean>, kind: Int) : () -> Unit {
    private val task = PutRuleFlags(rules, switches, kind)
    override fun invoke() { task.invoke() }
}

/** A small outlined chip button of the remind sheet. */
@Composable
fun ChipButton(text: String, onClick: () -> Unit) {
    Box(
        Modifier.clip(RoundedCornerShape(30.dp)).border(1.dp, AppColors.Border, RoundedCornerShape(30.dp))
            .clickable(onClick = onClick).padding(horizontal = 12.dp, vertical = 6.dp),
    ) {
        Text(text, color = AppColors.TextPrimary, fontSize = 12.sp)
    }
}

/** One reminder rule of the remind sheet: its name, a switch ([onToggle]) and 关闭 ([onClose], which also says so). */
@Composable
fun RemindRuleItem(rule: JsonObject, enabled: Boolean, showDivider: Boolean, onToggle: () -> Unit, onClose: () -> Unit) {
    Column {
        Row(Modifier.fillMaxWidth().padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(orDefault("提醒", jsonValue(rule, "ruleName")), Modifier.weight(1f), color = AppColors.TextPrimary, fontSize = 14.sp)
            Switch(checked = enabled, onCheckedChange = { onToggle() })
            Text("关闭", Modifier.clickable(onClick = onClose).padding(start = 10.dp), color = AppColors.TextSecondary, fontSize = 12.sp)
        }
        if (showDivider) HorizontalDivider(thickness = 0.5.dp, color = AppColors.Divider)
    }
}

/** The breed search field's onValueChange (ScreenContent kind 10). */
class QueryUpdater(private val query: MutableState<String>, @Suppress("UNUSED_PARAMETER") kind: Int) : (String) -> Unit {
    override fun invoke(value: String) { query.value = value }
}

/** The breed search field's clear icon. */
class QueryClearAction(private val query: MutableState<String>, @Suppress("UNUSED_PARAMETER") kind: Int) : () -> Unit {
    override fun invoke() { query.value = "" }
}

/** The breed search field's decoration: its hint while [query] is empty. */
@Suppress("UNUSED_PARAMETER")
fun SearchFieldDecoration(query: MutableState<String>, kind: Int): @Composable (@Composable () -> Unit) -> Unit = { innerTextField ->
    Box {
        if (query.value.isEmpty()) Text("搜索品种", color = AppColors.TextHint, fontSize = 14.sp)
        innerTextField()
    }
}
