/*
 * Supplies three composable bodies chosen by caseIndex. Case 0 takes padding values: it shows an
 * empty-hint box when the item list is empty, and otherwise a staggered grid spaced by 8 whose
 * content lambda is remembered. Cases 1 and 2 read the two state fields as other types and forward
 * them to MineScreens sections. So the meaning of itemsState and loadingState depends on
 * caseIndex, and the caller must fill them to match.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.chat

import androidx.compose.foundation.lazy.LazyItemScope
import kotlinx.serialization.json.JsonObject
import common.EmptyHints
import layoutkit.Arrangements
import layoutkit.BoxPolicies
import androidx.compose.foundation.layout.PaddingValues
import app.mine.MineScreens
import modifiers.Alignments
import modifiers.ComposedModifiers
import modifiers.EmptyModifier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composer.Companion as ComposerCompanion
import androidx.compose.runtime.Composer as ComposerImpl
import androidx.compose.runtime.MutableState
import runtime.NodeUpdater
import staggered.StaggeredCells
import uinode.UiNodeCompanion

/** The composer's end of a node (end(true)) or of a replace group (end(false)) as the R8 body calls it. */
private fun Composer.end(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()

/**
 * For case 0, itemsState must hold a List. For case 1, it holds a JsonObject with a Number in
 * loadingState. For case 2, both hold Numbers.
 */
class ListSectionLambda(
    val caseIndex: Int,
    val itemsState: MutableState<Any?>,
    val loadingState: MutableState<Any?>,
    val onAction: (Any?) -> Unit
) : (Any?, Any?, Any?) -> Any? {
    // Always builds case 0, passing listState in as loadingState.
    constructor(
        itemsState: MutableState<Any?>,
        onOpenPost: (Any?) -> Unit,
        listState: MutableState<Any?>
    ) : this(
        caseIndex = 0, itemsState = itemsState, loadingState = listState, onAction = onOpenPost
    )

    private fun invokeFirst(
        paddingValues: PaddingValues, composer: Composer, changed: Int
    ): Unit {
        var dirty = changed
        if ((changed and 0x6) == 0) {
            dirty = changed or if ((composer as ComposerImpl).changed(paddingValues)) 4 else 2
        }
        // Example: changed = 0x10 with the same padding gives dirty = 0x12, so a skipping composer
        // skips. With changed = 0, dirty = 2 and the body runs.
        if ((dirty and 0x13) == 0x12 && (composer as ComposerImpl).skipping) {
            (composer as ComposerImpl).skipToGroupEnd()
        } else {
            val items = itemsState
            // Throws ClassCastException if itemsState does not hold a List.
            val empty = (items.value as List<*>).isEmpty()
            val base = EmptyModifier.INSTANCE
            if (empty) {
                val composerImpl = composer as ComposerImpl
                composerImpl.startReplaceGroup(-1987599136)
                val modifier = androidx.compose.foundation.layout.a_2.k(base, paddingValues)
                    .then(androidx.compose.foundation.layout.c_2.c)
                // 发出 Box 布局节点
                val measurePolicy = BoxPolicies.measurePolicy(Alignments.TOP_START, false)
                val keyHash = composerImpl.compoundKeyHash
                val localMap = composerImpl.currentCompositionLocalMap
                val materialized = ComposedModifiers.materialize(composerImpl, modifier)
                val factory = UiNodeCompanion.Constructor
                // The node must be created or reused before the setters below write to it. When
                // inserting, a new node is made from the factory; otherwise the existing one is
                // reused.
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                NodeUpdater.set(composerImpl, UiNodeCompanion.SetMeasurePolicy, measurePolicy)
                NodeUpdater.set(composerImpl, UiNodeCompanion.SetCompositionLocalMap, localMap)
                val setKeyHash = UiNodeCompanion.SetCompositeKeyHash
                // The key hash is written only on insertion or when the remembered value differs,
                // which avoids needless updates.
                if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                    okio.a_2.s(keyHash, composerImpl, keyHash, setKeyHash)
                }
                NodeUpdater.set(composerImpl, UiNodeCompanion.SetModifier, materialized)
                // The hint content is emitted inside the Box node before the node is closed.
                EmptyHints.show("暂无草稿", null, composerImpl, 6, 2)
                // The node is closed first, matching startReusableNode, and then the replace group
                // opened for the empty case.
                composerImpl.end(true)
                composerImpl.end(false)
            } else {
                val composerImpl = composer as ComposerImpl
                composerImpl.startReplaceGroup(-1987443237)
                val cells = StaggeredCells()
                val modifier = androidx.compose.foundation.layout.a_2.k(base, paddingValues)
                    .then(androidx.compose.foundation.layout.c_2.c)
                // The same 8 is used for the grid's padding and for the spacing between items.
                val spacing = 8f
                val paddedModifier = androidx.compose.foundation.layout.a_2.m(modifier, spacing, spacing)
                val arrangement = Arrangements.spacedBy(spacing)
                composerImpl.startReplaceGroup(-895384752)
                val itemsChanged = composerImpl.changed(items)
                val callback = this.onAction
                val invalid = itemsChanged or composerImpl.changed(callback)
                var dependency = composerImpl.rememberedValue()
                // The grid content lambda is rebuilt only when the items state or the callback
                // changes. Otherwise the remembered instance is passed on, so the grid sees a
                // stable content lambda.
                if (invalid || dependency === ComposerCompanion.Empty) {
                    dependency = GridContentLambda(0, items as MutableState<List<Any?>>, loadingState, callback)
                    composerImpl.updateRememberedValue(dependency)
                }
                @Suppress("UNCHECKED_CAST")
                val content = dependency as (Any?) -> Unit
                composerImpl.end(false)
                com.bumptech.glide.e_2.u(
                    cells, paddedModifier, null, null, false, spacing, arrangement,
                    null, false, null, content, composerImpl, 1769472, 0
                )
                composerImpl.end(false)
            }
        }
    }

    private fun invokeSecond(
        lazyItemScope: LazyItemScope, composer: Composer, changed: Int
    ): Unit {
        // Bits 0x11 hold the force bit and the scope's "same" bit. For example, changed = 0x10 on
        // a skipping composer skips, while any value with bit 0 set always runs.
        if ((changed and 0x11) == 0x10 && (composer as ComposerImpl).skipping) {
            (composer as ComposerImpl).skipToGroupEnd()
        } else {
            MineScreens.itemSection(
                itemsState.value as JsonObject,
                (loadingState.value as Number).toInt(),
                this.onAction,
                composer,
                0
            )
        }
    }

    private fun invokeThird(
        lazyItemScope: LazyItemScope, composer: Composer, changed: Int
    ): Unit {
        if ((changed and 0x11) == 0x10 && (composer as ComposerImpl).skipping) {
            (composer as ComposerImpl).skipToGroupEnd()
        } else {
            // Both values are cast to Number. Note that the second value is passed after the
            // composer in the countSection call.
            val first = (itemsState.value as Number).toInt()
            val second = (loadingState.value as Number).toInt()
            MineScreens.countSection(
                first,
                this.onAction,
                composer,
                second,
                0
            )
        }
    }

    // p3 must be a Number and p2 a Composer. Any caseIndex other than 0 or 1 takes the third
    // branch.
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (caseIndex) {
            0 ->
                return invokeFirst(
                    p1 as PaddingValues, p2 as Composer, (p3 as Number).toInt()
                )

            1 ->
                return invokeSecond(
                    p1 as LazyItemScope, p2 as Composer, (p3 as Number).toInt()
                )

            else ->
                return invokeThird(
                    p1 as LazyItemScope, p2 as Composer, (p3 as Number).toInt()
                )

        }
    }
}
