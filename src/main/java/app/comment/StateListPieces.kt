package app.comment

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.community.PartnerFetchJob
import com.torvevel.babyfriend.core.network.PageResponse
import kotlin.coroutines.Continuation
import kotlinx.serialization.json.JsonObject
import util.JsonUtils

/** UpdateStateLambda kind 2's rows: the entry at an index of [state]'s list, a comment's text (or the entry itself). */
internal class CommentItemsRendererHolder(private val state: MutableState<Any?>, @Suppress("unused") private val kind: Int) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val entry = (state.value as List<*>)[index]
        val text = (entry as? JsonObject)?.let { JsonUtils.stringOrDefault("", JsonUtils.getElement(it, "content")) } ?: entry.toString()
        Text(text, Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), fontSize = 14.sp)
    }
}

/** UpdateStateLambda kind 8's loader: the pages of PartnerFetchJob's list [kind] for the user that [state] holds. */
internal class PageLoadLambda(
    private val state: MutableState<Any?>,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val kind: Int,
) : suspend (Int, Int) -> PageResponse<Any> {
    override suspend fun invoke(pageNum: Int, pageSize: Int): PageResponse<Any> =
        PartnerFetchJob(state.value as String, null, kind)(pageNum, pageSize)
}
