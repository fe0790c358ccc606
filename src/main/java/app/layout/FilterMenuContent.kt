package app.layout

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontWeight
import app.chat.order.PageListViewModel
import app.chat.order.ToggleActions

/**
 * The message page's type menu ([kind] 3): 全部消息, 赞与收藏, @提及, 收到的评论 and 发出的评论, the one [filterType] holds
 * in bold; a tap lists that type (ToggleActions 1-5, which close the menu).
 * PageContentLambda calls it directly: a class's composable invoke gets no Function3 bridge for DropdownMenu to call.
 */
class FilterMenuContent(
    private val kind: Int,
    private val viewModel: PageListViewModel,
    private val filterType: MutableState<Any?>,
    private val menuExpanded: MutableState<Any?>,
    @Suppress("UNUSED_PARAMETER") flag: Boolean,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        listOf(null to "全部消息", 1 to "赞与收藏", 3 to "@提及", 4 to "收到的评论", 5 to "发出的评论").forEachIndexed { index, (type, label) ->
            DropdownMenuItem(
                text = { Text(label, fontWeight = if (filterType.value == type) FontWeight.Bold else FontWeight.Normal) },
                onClick = ToggleActions(viewModel, menuExpanded, index + 1) as () -> Unit,
            )
        }
    }
}
