/*
 * Supplies the per-item body of three kinds of lazy layouts, choosing one by caseIndex. Each
 * branch works out dirty bits from the composer and either skips its group or reads items[index].
 * It then remembers a zero-argument click handler keyed on that item and the callback, and emits a
 * card or a text row. The items, callback and state passed to the constructor are shared by all
 * three branches, so whoever builds this lambda fixes both the data and the layout kind.
 */
package app.chat

import androidx.compose.foundation.lazy.LazyItemScope
import kotlinx.serialization.json.JsonObject
import cards.ItemCards
import app.comment.ClickAction
import app.comment.KnowledgeDetailAction
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.navigation.runComposable
import app.ui.compose.DeferredAction
import util.JsonUtils
import kotlin.jvm.internal.Lambda
import androidx.compose.foundation.lazy.grid.LazyGridItemScope as GridItemScope
import app.adoption.NavigationActions
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composer.Companion as ComposerCompanion
import androidx.compose.runtime.Composer as ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope as StaggeredItemScope

/** The composer's end of a replace group as the R8 body calls it (end(false)). */
private fun Composer.end(@Suppress("UNUSED_PARAMETER") isNode: Boolean) = endReplaceGroup()

/** Whether the group runs (the newer runtime's shouldExecute, in the R8 body's argument order): changed inputs, a forced run or a composer that is not skipping. */
private fun Composer.shouldExecute(flags: Int, parametersChanged: Boolean): Boolean = parametersChanged || (flags and 1) != 0 || !skipping

/**
 * Arity 4 matches the item-content shape (scope, index, composer, changed). caseIndex 0 is for a
 * staggered grid, 1 for a lazy list, and any other value for a plain grid.
 */
class ItemContentLambda(
    val items: List<JsonObject>,
    val onAction: (Any?) -> Unit,
    val listState: MutableState<Any?>,
    val caseIndex: Int
) : Lambda<Any?>(4), (Any?, Any?, Any?, Any?) -> Any? {
    /**
     * Renders one staggered-grid post card. index must lie within items, or items[index] throws.
     */
    private fun invokeFirst(
        itemScope: StaggeredItemScope, index: Int, composer: Composer, changed: Int
    ): Unit {
        // 根据参数变化计算重组标记
        var dirty = if ((changed and 0x6) == 0) {
            (if ((composer as ComposerImpl).changed(itemScope)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or if ((composer as ComposerImpl).changed(index)) 0x20 else 0x10
        }
        // Example: changed = 0x80 with neither input changed gives dirty = 0x80|2|0x10 = 0x92, and
        // 0x92 & 0x93 = 0x92, so parametersChanged is false and only bit 0 or a non-skipping
        // composer can force a run.
        val parametersChanged = (dirty and 0x93) != 0x92
        val flags = dirty and 1
        val composerImpl = composer as ComposerImpl
        // Runs when inputs changed, the force bit is set, or the composer is not skipping.
        // Otherwise the whole group is skipped.
        if (composerImpl.shouldExecute(flags, parametersChanged)) {
            val postObj = items[index]
            composerImpl.startReplaceGroup(-356351054)
            composerImpl.startReplaceGroup(404149205)
            val postChanged = composerImpl.changedInstance(postObj)
            val callback = onAction
            val invalid = postChanged or composerImpl.changed(callback)
            var onOpenPost = composerImpl.rememberedValue()
            val empty = ComposerCompanion.Empty
            // The remembered slot keeps the same handler instance across recompositions. A new one
            // is built only when the post or callback changed, or on first composition when the
            // slot holds Empty.
            if (invalid || onOpenPost === empty) {
                onOpenPost = NavigationActions(postObj, callback, 8)
                composerImpl.updateRememberedValue(onOpenPost)
            }
            @Suppress("UNCHECKED_CAST")
            val openPost = onOpenPost as () -> Unit
            composerImpl.end(false)
            composerImpl.startReplaceGroup(404168634)
            val postChangedAgain = composerImpl.changedInstance(postObj)
            var onToggleLike = composerImpl.rememberedValue()
            // This handler is rebuilt only when postObj changes or on first composition.
            if (postChangedAgain || onToggleLike === empty) {
                @Suppress("UNCHECKED_CAST")
                onToggleLike = ClickAction(postObj, listState as MutableState<String>)
                composerImpl.updateRememberedValue(onToggleLike)
            }
            @Suppress("UNCHECKED_CAST")
            val toggleLike = onToggleLike as () -> Unit
            composerImpl.end(false)
            com.bumptech.glide.d_2.w(postObj, openPost, toggleLike, composerImpl, 0)
            // The two inner groups are closed first, so this closes the outer group opened with
            // the first startReplaceGroup. Opens and closes must stay balanced or the slot table
            // is corrupted.
            composerImpl.end(false)
        } else {
            // Skipping keeps the previous output for this item without reading items.
            composerImpl.skipToGroupEnd()
        }
    }

    /**
     * Renders one lazy-list row showing a knowledge name. Tapping it runs a handler built from the
     * knowledge id.
     */
    private fun invokeSecond(
        lazyItemScope: LazyItemScope, index: Int, composer: Composer, changed: Int
    ): Unit {
        var dirty = if ((changed and 0x6) == 0) {
            (if ((composer as ComposerImpl).changed(lazyItemScope)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or if ((composer as ComposerImpl).changed(index)) 0x20 else 0x10
        }
        val parametersChanged = (dirty and 0x93) != 0x92
        val flags = dirty and 1
        val composerImpl = composer as ComposerImpl
        if (composerImpl.shouldExecute(flags, parametersChanged)) {
            val knowledge = items[index]
            composerImpl.startReplaceGroup(1616139552)
            val knowledgeName = JsonUtils.orDefault("", JsonUtils.get(knowledge, "knowledgeName"))
            val knowledgeId = JsonUtils.orDefault("", JsonUtils.get(knowledge, "knowledgeId"))
            val fillWidth = Modifier.fillMaxWidth(1.0f)
            composerImpl.startReplaceGroup(1299067071)
            val idChanged = composerImpl.changed(knowledgeId)
            val callback = onAction
            val callbackChanged = idChanged or composerImpl.changed(callback)
            val state = listState
            // The handler depends on the id, the callback and the shared state. A change in any
            // one of them forces a fresh KnowledgeDetailAction.
            val invalid = callbackChanged or composerImpl.changed(state)
            var onOpenKnowledge = composerImpl.rememberedValue()
            if (invalid || onOpenKnowledge === ComposerCompanion.Empty) {
                @Suppress("UNCHECKED_CAST")
                onOpenKnowledge = KnowledgeDetailAction(knowledgeId, callback, state as MutableState<String>)
                composerImpl.updateRememberedValue(onOpenKnowledge)
            }
            @Suppress("UNCHECKED_CAST")
            val openKnowledge = onOpenKnowledge as () -> Unit
            composerImpl.end(false)
            // clickable comes before padding, so the padded area also reacts to taps.
            val modifier = fillWidth.clickable(onClick = openKnowledge).padding(20.dp, 10.dp)
            // 发出 Box 布局节点
            runComposable(composerImpl) {
                Box(modifier) { Text(knowledgeName, color = Color(4281348403L), fontSize = 15.sp) }
            }
            composerImpl.end(false)
        } else {
            composerImpl.skipToGroupEnd()
        }
    }

    /**
     * Renders one plain-grid item card. Its handler is keyed on the item, the callback and the
     * shared state.
     */
    private fun invokeThird(
        itemScope: GridItemScope, index: Int, composer: Composer, changed: Int
    ): Unit {
        var dirty = if ((changed and 0x6) == 0) {
            (if ((composer as ComposerImpl).changed(itemScope)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or if ((composer as ComposerImpl).changed(index)) 0x20 else 0x10
        }
        val parametersChanged = (dirty and 0x93) != 0x92
        val flags = dirty and 1
        val composerImpl = composer as ComposerImpl
        if (composerImpl.shouldExecute(flags, parametersChanged)) {
            val item = items[index]
            composerImpl.startReplaceGroup(-1410074827)
            composerImpl.startReplaceGroup(-1292411809)
            val itemChanged = composerImpl.changedInstance(item)
            val callback = onAction
            val callbackChanged = itemChanged or composerImpl.changed(callback)
            val state = listState
            val invalid = callbackChanged or composerImpl.changed(state)
            var onItemClick = composerImpl.rememberedValue()
            if (invalid || onItemClick === ComposerCompanion.Empty) {
                // The state is passed without the MutableState<String> cast the other branches
                // use.
                onItemClick = DeferredAction(item, callback, state, 2)
                composerImpl.updateRememberedValue(onItemClick)
            }
            @Suppress("UNCHECKED_CAST")
            val itemClick = onItemClick as () -> Unit
            composerImpl.end(false)
            ItemCards.itemCard(item, itemClick, composerImpl, 0)
            composerImpl.end(false)
        } else {
            composerImpl.skipToGroupEnd()
        }
    }

    /**
     * p2 and p4 must be Numbers and p3 a Composer, or the casts throw ClassCastException. The
     * scope type in p1 must match caseIndex.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (caseIndex) {
            0 ->
                return invokeFirst(
                    p1 as StaggeredItemScope, (p2 as Number).toInt(), p3 as Composer, (p4 as Number).toInt()
                )

            1 ->
                return invokeSecond(
                    p1 as LazyItemScope, (p2 as Number).toInt(), p3 as Composer, (p4 as Number).toInt()
                )

            else ->
                return invokeThird(
                    p1 as GridItemScope, (p2 as Number).toInt(), p3 as Composer, (p4 as Number).toInt()
                )

        }
    }
}
