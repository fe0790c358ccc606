package app.comment

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.collect.CollectState
import app.detail.DetailState
import app.navigation.runComposable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * A row of a lazy list that [ScreenLambda] builds, [kind] naming the list: 1 a choice of ScreenLambda kind 0 (a text, or
 * an object's `name`; a tap puts its text in [selected]), 4 a row of ScreenLambda kind 5's [list], else a row of
 * ScreenLambda kind 7's list, read from [selected] when it is composed (a tap of either hands the item to [onClick]).
 */
@Suppress("UNCHECKED_CAST")
class ListItemContent private constructor(
    private val kind: Int,
    private val list: List<*>?,
    private val selected: MutableState<*>,
    private val onClick: ((Any?) -> Unit)?,
) : (LazyItemScope, Int, Composer, Int) -> Unit {

    constructor(kind: Int, selected: MutableState<*>, @Suppress("UNUSED_PARAMETER") extra: MutableState<*>, list: List<*>, @Suppress("UNUSED_PARAMETER") argument: MutableState<*>) :
        this(kind, list, selected, null)

    constructor(list: List<*>, onClick: (Any?) -> Unit, @Suppress("UNUSED_PARAMETER") collect: CollectState, state: MutableState<*>, kind: Int) :
        this(kind, list, state, onClick)

    constructor(@Suppress("UNUSED_PARAMETER") id: String?, @Suppress("UNUSED_PARAMETER") detail: DetailState, onClick: (Any?) -> Unit, state: MutableState<*>) :
        this(7, null, state, onClick)

    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) = runComposable(composer) { Row(index) }

    @Composable
    private fun Row(index: Int) {
        val item = (list ?: selected.value as List<*>)[index]
        val text = if (item is JsonObject) listOf("name", "title", "content").firstNotNullOfOrNull { (item[it] as? JsonPrimitive)?.content }.orEmpty() else item.toString()
        val click: () -> Unit = if (kind == 1) ({ (selected as MutableState<String>).value = text }) else ({ onClick!!(item) })
        Text(text, Modifier.fillMaxWidth().clickable(onClick = click).padding(12.dp))
    }
}
