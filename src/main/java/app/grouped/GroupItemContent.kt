package app.grouped

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.navigation.runComposable
import app.theme.AppColors
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * A row under a group's header (app.comment.ScreenLambda kind 3, [kind] 1): the item's `name` (else its text), marked
 * while it is [selected]'s value; a tap hands the item to [onClick].
 */
class GroupItemContent(
    private val list: List<*>,
    private val onClick: (Any?) -> Unit,
    private val selected: MutableState<*>,
    private val kind: Int,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) = runComposable(composer) { Row(list[index]) }

    @Composable
    private fun Row(item: Any?) {
        val text = ((item as? JsonObject)?.get("name") as? JsonPrimitive)?.content ?: item.toString()
        Text(
            text, Modifier.fillMaxWidth().clickable { onClick(item) }.padding(horizontal = 16.dp, vertical = 12.dp),
            color = if (selected.value == item) AppColors.primary else AppColors.textPrimary,
        )
    }
}

/** The items app.comment.ScreenLambda kind 3 adds as they stand: the room under the last group. */
object GroupedSingletons {
    @JvmField val footer: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(24.dp)) }
}
