package app.ui.compose2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * The rows of [ComposeLambda] kind 2's list: one row per item of [list] (a text, or an object's `name`); a tap
 * puts its text in [selected]. An empty list shows 暂无数据.
 */
@Suppress("UNCHECKED_CAST")
class ChoiceListContent(
    private val kind: Int,
    private val list: List<*>,
    private val selected: MutableState<*>,
    private val second: MutableState<*>,
    private val third: MutableState<*>,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.items(list.size) { index ->
            val item = list[index]
            val text = if (item is JsonObject) (item["name"] as? JsonPrimitive)?.content.orEmpty() else item.toString()
            Text(text, Modifier.fillMaxWidth().clickable { (selected as MutableState<String>).value = text }.padding(12.dp))
        }
        if (list.isEmpty()) {
            scope.item { Text("暂无数据", Modifier.padding(12.dp), color = AppColors.hint) }
        }
    }
}
