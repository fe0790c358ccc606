/*
 * Supplies a lazy list's item content as a plain function object: the list calls invoke with each
 * index, invoke looks that record up in list, and Row draws it as one full-width clickable line of
 * text.
 */
package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.navigation.runComposable
import app.ui.compose2.EntryHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * A record's row of app.comment.ScreenLambda kind 13 ([kind] 1): its time and content; a tap hands the record to
 * [onClick] (which opens its editor, whose save is [handler]'s).
 */
class EntryItemContent(
    private val list: List<*>,
    private val onClick: (Any?) -> Unit,
    @Suppress("UNUSED_PARAMETER") scope: CoroutineScope,
    @Suppress("UNUSED_PARAMETER") handler: EntryHandler,
    private val kind: Int,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    /**
     * list[index] throws for an index outside list, so the item count given to the lazy list must
     * match list's size.
     */
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) = runComposable(composer) { Row(list[index]) }

    @Composable
    private fun Row(item: Any?) {
        // A JSON object shows its createTime and content primitives joined by two spaces, skipping
        // any that is missing or not a primitive; for example createTime "09:00" with content
        // "fed" gives "09:00  fed", and an object with neither gives an empty line.
        val text = (item as? JsonObject)?.let { json -> listOf("createTime", "content").mapNotNull { (json[it] as? JsonPrimitive)?.content }.joinToString("  ") } ?: item.toString()
        Text(text, Modifier.fillMaxWidth().clickable { onClick(item) }.padding(12.dp))
    }
}
